package com.belrito.base.service;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import shopify.ServiceResult;
import storefront.MutationQuery;

/**
 * The answer of a mutation: its payload goes to the callback, or the error's message when it
 * failed (the store's answer, a GraphQL error or a user error of the payload).
 */
public final class MutationCallback implements Function1<ServiceResult, Unit> {
    public final MutationQuery mutation;
    public final CallbackWrapper callback;
    public final int kind;

    /**
     * Note the swapped argument order of the two constructors. This one gives kind 0.
     */
    public MutationCallback(CallbackWrapper callback, MutationQuery mutation) {
        this(mutation, callback, 0);
    }

    public MutationCallback(MutationQuery mutation, CallbackWrapper callback, int kind) {
        this.mutation = mutation;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Unit invoke(ServiceResult result) {
        // Only a success reaches the lambda. The payload is handed on unchanged as the single
        // result.
        return BasketService.answer(callback, payload -> callback.onResult(new Object[]{payload}, true)).invoke(result);
    }
}
