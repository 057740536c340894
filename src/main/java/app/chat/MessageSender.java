package app.chat;

import android.app.Activity;

/** Sends the chat screen's typed message (DispatchRunnable kind 6) from the screen's send button. */
public final class MessageSender {
    public final Activity activity;

    public MessageSender(Activity activity) {
        this.activity = activity;
    }
}
