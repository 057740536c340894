package com.belrito.base.service;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import shopify.ServiceResult;

/** The answer of a nodes query (kind 1): the list of nodes goes to the callback. */
public final class ResultListener implements Function1<ServiceResult, Unit> {
    public final CallbackWrapper callback;
    public final int kind;

    public ResultListener(CallbackWrapper callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Unit invoke(ServiceResult result) {
        // The lambda wraps the nodes in a one-element array and passes true. The kind field is not
        // read.
        return BasketService.answer(callback, nodes -> callback.onResult(new Object[]{nodes}, true)).invoke(result);
    }
}
