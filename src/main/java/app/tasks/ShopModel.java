package app.tasks;

import android.os.Handler;
import android.os.Looper;

import app.tasks2.ChatRetryListener;

import com.belrito.base.activity.chat.MessageScreenActivity;

/**
 * A deferred step of a screen, kind picks it: 3 retries a failed chat message (the retry
 * listener's): the failed message leaves the list (TargetTaskRunnable kind 2) and is sent again; 4
 * redraws the order list after a failed reorder.
 */
public final class ShopModel implements Runnable {
    public final Object target;
    public final int kind;

    public ShopModel(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 4 returns early. Every other kind runs the chat retry and needs a ChatRetryListener
        // target.
        if (kind == 4) {
            ((com.belrito.base.adapter.OrderShopifyAdapter) target).notifyDataSetChanged();
            return;
        }
        // The removal is posted to the main looper, so it runs after this method, while
        // sendMessage runs now.
        new Handler(Looper.getMainLooper()).post(new TargetTaskRunnable(target, 2));
        ChatRetryListener retry = (ChatRetryListener) target;
        // The adapter's context must be a MessageScreenActivity, or the cast throws.
        MessageScreenActivity screen = (MessageScreenActivity) retry.adapter.context;
        screen.sendMessage(screen.recipient, retry.chat.message, screen.replyTarget);
    }
}
