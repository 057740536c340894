package com.belrito.base.service;

import graphql.ResponseNode;
import shopify.ServiceResult;

/**
 * The answer of the start-up's basket sync (0): the items kept on the device are now in a cart,
 * whose id is kept and the items dropped.
 */
public class BasketCallback implements CallbackWrapper {
    public final ProductService service;
    public final int kind;

    public BasketCallback(ProductService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void onResult(Object[] results, boolean success) {
        ResponseNode data = success ? ProductService.data((ServiceResult) results[0]) : null;
        // cartCreate answers a new cart and cartLinesAdd an existing one; either payload holds the
        // cart.
        ResponseNode payload = data == null ? null : (ResponseNode) (data.get("cartCreate") != null ? data.get("cartCreate") : data.get("cartLinesAdd"));
        ResponseNode cart = payload == null ? null : (ResponseNode) payload.get("cart");
        String cartId = cart == null ? null : cart.getId().value;
        if (cartId != null) {
            // The device's items are dropped only once a cart id came back, so a failed sync keeps
            // them.
            service.preferences.edit().putString("basketId", cartId).remove("basketItems").remove("cartStatus").apply();
        }
    }
}
