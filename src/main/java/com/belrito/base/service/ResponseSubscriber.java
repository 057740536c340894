package com.belrito.base.service;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import shopify.ServiceResult;
import shopify.ServiceSuccess;
import storefront.RootQuery;

/** A Storefront answer handed to a result callback: the data on success, else a failure. */
public final class ResponseSubscriber implements Function1<ServiceResult, Unit> {
    public final CallbackWrapper callback;
    public final RootQuery query;

    public ResponseSubscriber(CallbackWrapper callback, RootQuery query) {
        this.callback = callback;
        this.query = query;
    }

    @Override
    public Unit invoke(ServiceResult result) {
        if (result instanceof ServiceSuccess && !((ServiceSuccess) result).response.hasErrors) {
            callback.onResult(new Object[] {((ServiceSuccess) result).response.data}, true);
        } else {
            callback.onResult(new Object[0], false);
        }
        return Unit.INSTANCE;
    }
}
