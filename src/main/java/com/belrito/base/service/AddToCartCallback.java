/*
 * Serves as the callback of the step that makes sure the shopper has a cart. When that step
 * succeeds, one line of the stored variant, quantity and selling plan goes through
 * BasketService.addLines, and the wrapped callback hears the add's answer.
 */
package com.belrito.base.service;

import com.shopify.graphql.support.Input;

import java.util.Collections;

import graphql.NodeId;
import storefront.VariantInput;

/** Once the shopper has a cart, adds the variant with its selling plan (a subscription) to it. */
public final class AddToCartCallback implements CallbackWrapper {
    public final String variantId;
    public final int quantity;
    public final String sellingPlanId;
    public final CallbackWrapper callback;

    public AddToCartCallback(String variantId, int quantity, String sellingPlanId, CallbackWrapper callback) {
        this.variantId = variantId;
        this.quantity = quantity;
        this.sellingPlanId = sellingPlanId;
        this.callback = callback;
    }

    @Override
    public void onResult(Object[] results, boolean success) {
        if (success) {
            VariantInput line = BasketService.line(variantId, quantity);
            // The plan is set on the line after line() builds it, so it is sent in the same add.
            line.sellingPlanId = Input.value(new NodeId(sellingPlanId));
            BasketService.addLines(Collections.singletonList(line), callback);
        } else {
            // On failure the first step's results, such as its error message, reach the wrapped
            // callback unchanged.
            callback.onResult(results, false);
        }
    }
}
