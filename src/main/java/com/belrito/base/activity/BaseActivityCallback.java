package com.belrito.base.activity;

import android.app.Activity;
import android.app.AlertDialog;

import com.belrito.base.service.CallbackWrapper;

/** The answer of a basket request made from a screen: 4 items added (a reorder) opens the basket. */
public class BaseActivityCallback implements CallbackWrapper {
    public final int kind;
    public final Activity activity;
    public final AlertDialog dialog;

    public BaseActivityCallback(int kind, Activity activity, AlertDialog dialog) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(Object[] results, boolean success) {
        // Only a successful kind 4 reacts. Other kinds and failures do nothing, and the dialog is
        // left as it is.
        if (kind == 4 && success) {
            // Opening the basket must happen on the UI thread, so it is posted there.
            activity.runOnUiThread(new BasketLaunchRunnable(activity, 0));
        }
    }
}
