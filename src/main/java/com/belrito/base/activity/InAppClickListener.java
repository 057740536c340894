/*
 * Handles a click on an in-app message by posting an InAppClickRunnable to a main-looper Handler
 * with a 1000 ms delay. The runnable receives this listener, the click event, false and 8, and it
 * runs on the UI thread one second after the click.
 */
package com.belrito.base.activity;

import android.os.Handler;
import android.os.Looper;

import com.onesignal.inAppMessages.IInAppMessageClickEvent;
import com.onesignal.inAppMessages.IInAppMessageClickListener;

import notifications.InAppClickRunnable;

public final class InAppClickListener implements IInAppMessageClickListener {
    public final BelritoBaseActivity activity;

    public InAppClickListener(BelritoBaseActivity belritoBaseActivity) {
        this.activity = belritoBaseActivity;
    }

    @Override // com.onesignal.inAppMessages.IInAppMessageClickListener
    public final void onClick(IInAppMessageClickEvent iInAppMessageClickEvent) {
        new Handler(Looper.getMainLooper()).postDelayed(new InAppClickRunnable(this, iInAppMessageClickEvent, false, 8), 1000L);
    }
}
