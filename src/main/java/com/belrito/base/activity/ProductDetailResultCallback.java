/*
 * Turns a cart result into a ProductDetailFinishRunnable on the UI thread. The result array is
 * dropped and only the success flag is passed on.
 */
package com.belrito.base.activity;

public final class ProductDetailResultCallback implements com.belrito.base.service.ResultCallback {
    public final int kind;
    public final CustomizeProductDetailActivity activity;

    public ProductDetailResultCallback(CustomizeProductDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object[] objArr, boolean success) {
        // Kind 0 keeps the dialog open on failure. Any other kind maps to runnable kind 1, which
        // dismisses the dialog either way.
        switch (kind) {
            case 0:
                ProductDetailFinishRunnable runnable = new ProductDetailFinishRunnable(activity, success, 0);
                activity.runOnUiThread(runnable);
                return;
            default:
                ProductDetailFinishRunnable runnable2 = new ProductDetailFinishRunnable(activity, success, 1);
                activity.runOnUiThread(runnable2);
                return;
        }
    }
}
