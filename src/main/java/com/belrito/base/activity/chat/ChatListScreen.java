package com.belrito.base.activity.chat;

import com.belrito.base.activity.BelritoBaseActivity;

/** The customer's chats. */
public class ChatListScreen extends BelritoBaseActivity {
}
