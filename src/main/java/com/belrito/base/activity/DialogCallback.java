/*
 * Receives a service result on whatever thread delivers it and hands it to a DialogResultRunnable
 * on the main thread, which dismisses the given dialog and navigates on success. Type 0 maps to
 * the runnable's article branch (1), and every other type maps to its blog branch (0).
 */
package com.belrito.base.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.belrito.base.service.ServiceCallback;

public final class DialogCallback implements ServiceCallback {
    public final int type;
    public final BelritoBaseActivity activity;
    public final AlertDialog dialog;

    public DialogCallback(BelritoBaseActivity belritoBaseActivity, AlertDialog alertDialog, int n) {
        this.type = n;
        this.activity = belritoBaseActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onResult(Object[] objectArray, boolean bl) {
        switch (this.type) {
            case 0: {
                BelritoBaseActivity belritoBaseActivity = this.activity;
                // Posting through a main-looper Handler keeps the dialog dismissal and the
                // activity start on the UI thread.
                new Handler(Looper.getMainLooper()).post(new DialogResultRunnable(belritoBaseActivity, this.dialog, bl, objectArray, 1));
                return;
            }
            default: {
                BelritoBaseActivity belritoBaseActivity = this.activity;
                new Handler(Looper.getMainLooper()).post(new DialogResultRunnable(belritoBaseActivity, this.dialog, bl, objectArray, 0));
                return;
            }
        }
    }
}
