/*
 * Acts on the retry button of the chat error dialog: a tap dismisses the dialog and, after 500 ms
 * on the clicking thread's Handler, runs a ShopModel in mode 3 that holds this listener, so its
 * adapter, chat and index reach that runnable.
 */
package app.tasks2;

import app.tasks.ShopModel;

import android.os.Handler;
import android.view.View;

import com.belrito.base.adapter.ChatListAdapter;
import com.belrito.base.model.Chat;
import com.belrito.base.util.BelritoAlertDialogBuilder;

public final class ChatRetryListener implements View.OnClickListener {
    public final ChatListAdapter adapter;
    public final BelritoAlertDialogBuilder dialog;
    public final Chat chat;
    public final int index;

    public ChatRetryListener(ChatListAdapter chatListAdapter, BelritoAlertDialogBuilder belritoAlertDialogBuilder, Chat chat, int index) {
        this.adapter = chatListAdapter;
        this.dialog = belritoAlertDialogBuilder;
        this.chat = chat;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        new Handler().postDelayed(new ShopModel(this, 3), 500L);
    }
}
