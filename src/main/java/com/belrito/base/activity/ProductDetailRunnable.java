package com.belrito.base.activity;

public final class ProductDetailRunnable implements Runnable {

    // every mode runs the same load
    public final int mode;
    public final BaseProductDetailActivity activity;
    public final String productHandle;
    public final String title;

    public ProductDetailRunnable(BaseProductDetailActivity activity, String productHandle, String title, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.productHandle = productHandle;
        this.title = title;
    }

    /**
     * Always calls loadProduct with a first argument of 0, whatever the mode.
     */
    @Override
    public final void run() {
        activity.loadProduct(0, productHandle, title);
    }
}
