/*
 * Receives basket API results and moves them onto the UI thread. Each action code maps to one
 * Runnable (BasketRefreshRunnable, BasketUpdateRunnable, BasketActionRunnable or
 * BasketScrollToTopRunnable) with its own code. The success flag and the result array are passed
 * on where that Runnable takes them. Code 9 instead starts a fresh basket load, and that load
 * reports back through this class.
 */
package com.belrito.base.activity;

import com.belrito.base.service.BasketService;
import com.belrito.base.service.CallbackWrapper;

/**
 * Basket API Callbacks
 */
public final class BasketCallback implements CallbackWrapper {
    public final int actionCode;
    public final CommonBasketActivity activity;
    public BasketCallback(CommonBasketActivity act, int actionCode) {
        this.actionCode = actionCode;
        this.activity = act;
    }
    /**
     * Views are touched only inside Runnables posted with runOnUiThread, which run them on the
     * main thread whatever thread delivers the result.
     */
    @Override
    public final void onResult(final Object[] result, final boolean success) {
        switch (actionCode) {
            case 0:
                activity.runOnUiThread(new BasketRefreshRunnable(activity, success, 1));
                break;
            case 1:
                activity.runOnUiThread(new BasketUpdateRunnable(activity, success, result, 0));
                break;
            case 2:
                activity.runOnUiThread(new BasketUpdateRunnable(activity, success, result, 1));
                break;
            case 3:
                activity.runOnUiThread(new BasketUpdateRunnable(activity, success, result, 4));
                break;
            case 4:
                activity.runOnUiThread(new BasketActionRunnable(activity, 7));
                break;
            case 5:
                activity.runOnUiThread(new BasketActionRunnable(activity, 10));
                break;
            case 6:
                activity.runOnUiThread(new BasketUpdateRunnable(activity, success, result, 3));
                break;
            case 7:
                activity.runOnUiThread(new BasketActionRunnable(activity, 8));
                break;
            case 8:
                activity.runOnUiThread(new BasketUpdateRunnable(activity, success, result, 2));
                break;
            // Both outcomes reload the basket. Success uses code 14, which falls to the default
            // branch and refresh code 0; failure uses code 0, which maps to refresh code 1. Those
            // two refresh codes act the same.
            case 9:
                if (success) {
                    BasketService.loadBasket(activity.getActivityContext(), new BasketCallback(activity, 14));
                } else {
                    BasketService.loadBasket(activity.getActivityContext(), new BasketCallback(activity, 0));
                }
                break;
            case 10:
                activity.runOnUiThread(new BasketScrollToTopRunnable(activity, 0));
                break;
            case 11:
                activity.runOnUiThread(new BasketScrollToTopRunnable(activity, 1));
                break;
            case 12:
                activity.runOnUiThread(new BasketRefreshRunnable(activity, success, 2));
                break;
            case 13:
                activity.runOnUiThread(new BasketActionRunnable(activity, 9));
                break;
            // Reached by code 14 and by any other unlisted code.
            default:
                activity.runOnUiThread(new BasketRefreshRunnable(activity, success, 0));
        }
    }
}
