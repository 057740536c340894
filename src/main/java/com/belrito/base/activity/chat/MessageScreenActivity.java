package com.belrito.base.activity.chat;

import com.belrito.base.activity.BelritoBaseActivity;

/** A chat with the store. */
public class MessageScreenActivity extends BelritoBaseActivity {
}
