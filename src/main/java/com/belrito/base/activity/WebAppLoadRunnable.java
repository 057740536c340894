/*
 * Starts loading a product for the web page bridge. It shows the progress dialog, then asks
 * ProductService for the product by its id as text, passing a WebAppResultCallback that keeps both
 * ids for the basket step.
 */
package com.belrito.base.activity;

import com.belrito.base.service.ProductService;

public final class WebAppLoadRunnable implements Runnable {
    public final CustomizeProductDetailActivity.WebAppInterface webAppInterface;
    public final long productId;
    public final long variantId;

    public WebAppLoadRunnable(CustomizeProductDetailActivity.WebAppInterface webAppInterface, long productId, long variantId) {
        this.webAppInterface = webAppInterface;
        this.productId = productId;
        this.variantId = variantId;
    }

    @Override
    public final void run() {
        // The dialog is shown before the load begins, so it is already up while the request runs.
        webAppInterface.activity.progressDialog.show();
        ProductService.loadProduct(
                String.valueOf(productId),
                new WebAppResultCallback(webAppInterface, productId, variantId)
        );
    }
}
