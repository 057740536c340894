package com.belrito.base.activity.chat;

import androidx.recyclerview.widget.RecyclerView;

import app.components.BranchSession;
import app.tasks.TaskRunnable;

import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.adapter.ChatListAdapter;
import com.belrito.base.model.ChatMessage;

/** A chat channel with the store: its messages and the list that shows them. */
public class ChatScreen extends BelritoBaseActivity {
    public ChatListAdapter chatAdapter;
    public RecyclerView messageList;

    /** A message the store sent: appended to the channel's messages and shown (TaskRunnable kind 10). */
    public void handleMessage(String message) {
        // Only the text is set; the message counts as the store's, not the customer's.
        ChatMessage received = new ChatMessage();
        received.text = message;
        new TaskRunnable(10, new BranchSession(this), received).run();
    }
}
