package com.belrito.base.service;

import com.belrito.base.model.Customer;

import data.ProductQueries;
import graphql.ResponseNode;
import io.realm.Realm;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import shopify.ServiceResult;
import storefront.MutationQuery;

/**
 * The answer of the signed-in customer's profile update (kind 3): the customer as the store now
 * has it is saved and handed to the callback.
 */
public final class GraphResponseHandler implements Function1<ServiceResult, Unit> {
    public final MutationQuery mutation;
    public final CallbackWrapper callback;
    public final int kind;

    public GraphResponseHandler(MutationQuery mutation, CallbackWrapper callback, int kind) {
        this.mutation = mutation;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Unit invoke(ServiceResult result) {
        // The access token and expiry come from the customer already stored, not from the update's
        // answer, so the saved profile keeps this session.
        Customer customer = ProductQueries.getCurrentCustomer(Realm.getDefaultInstance());
        // Only a successful answer reaches the lambda. What is saved and handed on is the
        // payload's customer field.
        return BasketService.answer(callback, payload -> BasketService.saveCustomer(
                (ResponseNode) ((ResponseNode) payload).getField("customer"), customer.accessToken, customer.expiresAt, callback))
                .invoke(result);
    }
}
