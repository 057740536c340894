/*
 * Builds the handler that BasketService.answer returns and feeds it this result. On a good answer
 * the customer node is put in the caller's one-slot array and then saved with the token and expiry
 * given at construction.
 */
package com.belrito.base.service;

import java.util.Date;

import graphql.ResponseNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import shopify.ServiceResult;
import shopify.ShopifyCustomer;
import storefront.RootQuery;

/**
 * The answer of the customer query that follows a login: the customer is saved with the session's
 * access token and handed to the callback.
 */
public final class LoginCallback implements Function1<ServiceResult, Unit> {
    public final ServiceResult loginResult;
    public final RootQuery query;
    public final CallbackWrapper callback;
    public final ShopifyCustomer[] customers;
    /**
     * Passed to saveCustomer as it is; the token comes from the session, not from the answer.
     */
    public final String accessToken;
    public final Date expiresAt;

    public LoginCallback(ServiceResult loginResult, RootQuery query, CallbackWrapper callback, ShopifyCustomer[] customers,
                         String accessToken, Date expiresAt) {
        this.loginResult = loginResult;
        this.query = query;
        this.callback = callback;
        this.customers = customers;
        this.accessToken = accessToken;
        this.expiresAt = expiresAt;
    }

    @Override
    public Unit invoke(ServiceResult result) {
        return BasketService.answer(callback, customer -> {
            // Filled before saveCustomer runs, so the array needs at least one slot.
            customers[0] = (ShopifyCustomer) customer;
            BasketService.saveCustomer((ResponseNode) customer, accessToken, expiresAt, callback);
        }).invoke(result);
    }
}
