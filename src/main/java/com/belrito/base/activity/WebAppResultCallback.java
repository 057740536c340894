/*
 * Receives the product load outcome and posts a WebAppErrorRunnable to the UI thread with the
 * success flag and both stored ids. That runnable then either adds to the basket or shows the
 * error alert.
 */
package com.belrito.base.activity;

public final class WebAppResultCallback implements com.belrito.base.util.AndroidActionCallback {
    public final CustomizeProductDetailActivity.WebAppInterface webAppInterface;
    public final long productId;
    public final long variantId;

    public WebAppResultCallback(CustomizeProductDetailActivity.WebAppInterface webAppInterface, long productId, long variantId) {
        this.webAppInterface = webAppInterface;
        this.productId = productId;
        this.variantId = variantId;
    }

    @Override
    public final void onComplete(boolean success) {
        // The runnable gets this callback, not the bridge itself, and reads the activity through
        // its webAppInterface field.
        WebAppErrorRunnable runnable = new WebAppErrorRunnable(this, success, productId, variantId);
        webAppInterface.activity.runOnUiThread(runnable);
    }
}
