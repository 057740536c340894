package com.belrito.base.service;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import shopify.ServiceResult;
import storefront.MutationQuery;

/** The answer of a cart mutation (kind 3): the cart becomes the shopper's cart and goes to the callback. */
public final class CartMutationCallback implements Function1<ServiceResult, Unit> {
    public final MutationQuery mutation;
    public final CallbackWrapper callback;
    public final int kind;

    public CartMutationCallback(MutationQuery mutation, CallbackWrapper callback, int kind) {
        this.mutation = mutation;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Unit invoke(ServiceResult result) {
        // The cart is kept as the shopper's cart first. It then goes on as the only result with
        // true, and failures go through answer.
        return BasketService.answer(callback, BasketService.keepCart(callback,
                cart -> callback.onResult(new Object[]{cart}, true))).invoke(result);
    }
}
