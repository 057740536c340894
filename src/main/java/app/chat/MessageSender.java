package app.chat;

import android.app.Activity;
import android.view.View;

import app.tasks.DispatchRunnable;

/** Sends the chat screen's typed message (DispatchRunnable kind 6) from the screen's send button. */
public final class MessageSender implements View.OnClickListener {
    public final Activity activity;

    public MessageSender(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Runs at once on the click's thread; the clicked view is not used.
        new DispatchRunnable(this, 6).run();
    }
}
