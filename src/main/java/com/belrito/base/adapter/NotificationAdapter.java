package com.belrito.base.adapter;

import android.content.Context;

/** The notification list's rows. */
public class NotificationAdapter {
    public Context context;
}
