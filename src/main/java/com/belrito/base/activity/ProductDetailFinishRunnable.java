/*
 * Finishes an add-to-cart on the UI thread. On success, it dismisses the progress dialog, opens
 * the activity class registered as basket and closes the product screen.
 */
package com.belrito.base.activity;

import android.content.Intent;

import com.belrito.base.util.AppUtils;

public final class ProductDetailFinishRunnable implements Runnable {
    public final int kind;
    public final CustomizeProductDetailActivity activity;
    public final boolean success;

    public ProductDetailFinishRunnable(CustomizeProductDetailActivity activity, boolean success, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.success = success;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Kind 0 does nothing at all on failure, so the progress dialog stays open.
                if (success) {
                    activity.progressDialog.dismiss();
                    Class cls = AppUtils.getActivityClass("basket", false);
                    activity.startActivity(new Intent(activity, cls));
                    activity.finish();
                }
                return;
            default:
                // Any other kind dismisses the dialog first, so it closes on failure too, and only
                // success moves on to the basket.
                activity.progressDialog.dismiss();
                if (!success) {
                    return;
                }
                Class cls2 = AppUtils.getActivityClass("basket", false);
                activity.startActivity(new Intent(activity, cls2));
                activity.finish();
                return;
        }
    }
}
