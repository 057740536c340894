package com.belrito.base.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.belrito.base.service.CallbackWrapper;

/**
 * A confirmed basket read again (kind 1): the basket screen opens with it, unless the shopper
 * stays on the current screen (keepScreen); a failed read tells the shopper.
 */
public final class BasketLoadHandler implements CallbackWrapper {
    public final Activity activity;
    public final AlertDialog dialog;
    public final boolean keepScreen;
    public final int kind;

    public BasketLoadHandler(Activity activity, AlertDialog dialog, boolean keepScreen, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.keepScreen = keepScreen;
        this.kind = kind;
    }

    @Override
    public void onResult(Object[] results, boolean success) {
        // The result may arrive on any thread, so the alert and the screen change both run on the
        // UI thread.
        activity.runOnUiThread(() -> {
            if (!success) {
                new AlertDialogHelper(activity).showAlert(activity.getString(com.belrito.R.string.ann_error_has_occured), null);
            } else if (!keepScreen) {
                // The basket screen's class is looked up by the name "basket". On failure the
                // shopper stays on the current screen.
                activity.startActivity(new Intent(activity, AppUtils.getActivityClass("basket", false)));
            }
        });
    }
}
