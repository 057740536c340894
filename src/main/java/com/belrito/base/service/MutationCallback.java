package com.belrito.base.service;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import shopify.ServiceResult;
import storefront.MutationQuery;

/** Hands the answer of a Storefront mutation to a service callback: the result, and whether it has data without errors. */
public class MutationCallback implements Function1<ServiceResult, Unit> {
    public final CallbackWrapper callback;
    public final MutationQuery mutation;

    public MutationCallback(CallbackWrapper callback, MutationQuery mutation) {
        this.callback = callback;
        this.mutation = mutation;
    }

    @Override
    public Unit invoke(ServiceResult result) {
        boolean success = ProductService.data(result) != null;
        if (!success) {
            ServiceResponse.sendBugsnagWarning(mutation, result, "Shopify", "mutation", null);
        }
        callback.onResult(new Object[] {result}, success);
        return Unit.INSTANCE;
    }
}
