/*
 * Runnable that opens the basket screen, resolved through AppUtils.getActivityClass, when mode is
 * 0. For any other mode it calls finishAffinity on the context, which finishes that activity and
 * the ones below it that share its affinity.
 */
package com.belrito.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belrito.base.util.AppUtils;

public final class BasketLaunchRunnable implements Runnable {

    // 0: open the basket, otherwise: finish the task's activities
    public final int mode;
    public final Context context;

    public BasketLaunchRunnable(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Class basketClass = AppUtils.getActivityClass("basket", false);
                Intent basketIntent = new Intent(context, basketClass);
                context.startActivity(basketIntent);
                return;
            default:
                ((Activity) context).finishAffinity();
                return;
        }
    }
}
