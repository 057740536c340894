package app.belrito.actions;

import com.belrito.base.activity.chat.ChatScreen;
import com.belrito.base.adapter.CommonBasketAdapter;
import com.belrito.base.util.AlertDialogHelper;

/**
 * A list's follow-up on its screen, kind picks it: 1 a basket line's message (or the error text)
 * in an alert, 2 a chat's message list scrolled to its last message.
 */
public final class MessageRunnable implements Runnable {
    public final Object target;
    public final String[] messages;
    public final String text;
    public final int kind;

    /**
     * For kinds that need neither messages nor text, such as kind 2.
     */
    public MessageRunnable(Object target, int kind) {
        this(target, null, null, kind);
    }

    public MessageRunnable(Object target, String[] messages, String text, int kind) {
        this.target = target;
        this.messages = messages;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ChatScreen screen = (ChatScreen) target;
            // The last index is taken when this runs, not when the runnable was made.
            screen.messageList.scrollToPosition(screen.chatAdapter.items.size() - 1);
            return;
        }
        CommonBasketAdapter adapter = (CommonBasketAdapter) target;
        // The first message wins over text. An empty array falls back to text, and a null result
        // shows no alert.
        String message = messages != null && messages.length > 0 ? messages[0] : text;
        if (message != null) {
            new AlertDialogHelper(adapter.context).showAlert(message, null);
        }
    }
}
