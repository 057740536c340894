/*
 * Continues an add-to-cart once an earlier step reports its outcome, choosing between the cart
 * service and the activity's own basket add.
 */
package com.belrito.base.activity;

import com.belrito.base.service.BasketService;
import com.belrito.base.util.AppUtils;

public final class ProductAddCallback implements com.belrito.base.util.CompletionCallback {
    public final CustomizeProductDetailActivity activity;
    public final long itemId;
    public final long variantId;
    public final int quantity;

    public ProductAddCallback(CustomizeProductDetailActivity activity, long itemId, long variantId, int quantity) {
        this.activity = activity;
        this.itemId = itemId;
        this.variantId = variantId;
        this.quantity = quantity;
    }

    @Override
    public final void onCompleted(boolean success) {
        // On success, the item id is encoded as a variant id and added to the cart with a count of
        // 1, and the stored quantity is not used. The result goes to ProductDetailResultCallback
        // kind 1. On failure, addToBasket receives quantity, variantId and itemId in that order.
        if (success) {
            String formattedId = AppUtils.encodeVariantId(String.valueOf(itemId));
            BasketService.addToCart(new ProductDetailResultCallback(activity, 1), formattedId, 1);
        } else {
            activity.addToBasket(quantity, variantId, itemId);
        }
    }
}
