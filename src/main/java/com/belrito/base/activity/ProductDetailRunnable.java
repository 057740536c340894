package com.belrito.base.activity;

public final class ProductDetailRunnable implements Runnable {

    // 0: the widget is ready, the product is loaded; 1: the page adds the product's variant to the cart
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
     * Mode 1 adds to the cart (productHandle and title carry the product and variant references the
     * page gave); any other mode calls loadProduct with a first argument of 0.
     */
    @Override
    public final void run() {
        if (mode == 1) {
            new ActivityCallbackRunnable(productHandle, title).run();
            return;
        }
        activity.loadProduct(0, productHandle, title);
    }
}
