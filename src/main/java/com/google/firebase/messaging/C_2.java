package com.google.firebase.messaging;

import android.app.Activity;
import app.checkout.ui.ReviewDialogHolder;
import com.belrito.base.util.AppUtils;

/**
 * An R8-merged runnable of the app's screens (kind picks the job): 4 closes the screen that wrote
 * a review once its success alert is confirmed, 5 closes the forgot-password screen the same way,
 * 25 loads the store's data again behind a loading dialog on the tab-bar main screen.
 */
public final class C_2 implements Runnable {
    public final Object target;
    public final int kind;

    public C_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                ((Activity) ((ReviewDialogHolder) target).owner).finish();
                return;
            case 5:
                ((Activity) target).finish();
                return;
            default:
                AppUtils.showStartupDialog((Activity) target);
        }
    }
}
