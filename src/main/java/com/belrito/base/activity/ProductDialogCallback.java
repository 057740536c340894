/*
 * Handles the answer from a product confirmation dialog, dismissing the dialog first. A positive
 * answer fetches the product through BasketService with a ProductCallback of type 5. A negative
 * answer shows the variant options for the stored index, selection and product id.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;

import com.belrito.base.util.AppUtils;
import com.belrito.base.util.ConfirmCallback;
import com.belrito.base.service.BasketService;
import com.belrito.base.service.ProductCallback;

public final class ProductDialogCallback implements ConfirmCallback {
    public final BaseProductDetailActivity activity;
    public final AlertDialog dialog;
    public final String productId;
    public final String selection;
    public final int index;

    public ProductDialogCallback(AlertDialog alertDialog, String string, BaseProductDetailActivity baseProductDetailActivity, String string2, int n) {
        this.dialog = alertDialog;
        this.productId = string;
        this.activity = baseProductDetailActivity;
        this.selection = string2;
        this.index = n;
    }

    @Override
    public final void onSecondaryResult(boolean bl) {
        this.dialog.dismiss();
        String string = this.productId;
        BaseProductDetailActivity baseProductDetailActivity = this.activity;
        if (bl) {
            // The stored id is reformatted by AppUtils.formatProductId before the fetch, while the
            // negative branch passes it unchanged.
            String formattedId = AppUtils.formatProductId(string);
            BasketService.fetchProduct(new ProductCallback(baseProductDetailActivity, 5), formattedId, 1);
        } else {
            String string2 = this.selection;
            baseProductDetailActivity.showVariantOptions(this.index, string2, string);
        }
    }
}
