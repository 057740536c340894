/*
 * Applies the outcome of a basket load, or of adding route protection, on the UI thread. Codes 0
 * and 1 come from BasketCallback and act alike: they show the basket on success or its error state
 * on failure. Any other code (2, after the protection request started by BasketUpdateRunnable)
 * hides the progress layout, then recomputes the summary on success or re-enables the route
 * checkbox on failure.
 */
package com.belrito.base.activity;

import android.view.View;

/**
 * Action Runnable
 */
public final class BasketRefreshRunnable implements Runnable {
    public final int actionCode;
    public final CommonBasketActivity activity;
    public final boolean success;

    public BasketRefreshRunnable(CommonBasketActivity act, boolean success, int actionCode) {
        this.actionCode = actionCode;
        this.activity = act;
        this.success = success;
    }

    @Override
    public final void run() {
        switch (actionCode) {
            case 0:
                if (success) {
                    activity.showBasket();
                    activity.afterBasketLoaded();
                } else {
                    activity.showBasketError();
                }
                break;
            case 1:
                if (success) {
                    activity.showBasket();
                    activity.afterBasketLoaded();
                } else {
                    activity.showBasketError();
                }
                break;
            default:
                activity.progressLayout.setVisibility(View.GONE);
                if (success) {
                    activity.updateSummary();
                } else {
                    activity.routeProtectionCheckBox.setEnabled(true);
                }
        }
    }
}
