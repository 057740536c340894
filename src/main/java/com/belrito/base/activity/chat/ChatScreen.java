package com.belrito.base.activity.chat;

import androidx.recyclerview.widget.RecyclerView;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.adapter.ChatListAdapter;

/** A chat channel with the store: its messages and the list that shows them. */
public class ChatScreen extends BelritoBaseActivity {
    public ChatListAdapter chatAdapter;
    public RecyclerView messageList;

    /** A message the store sent. */
    public void handleMessage(String message) {
        chatAdapter.items.add(message);
        chatAdapter.notifyItemInserted(chatAdapter.items.size() - 1);
    }
}
