package com.belrito.base.service;

import com.belrito.base.model.Customer;

import data.ProductQueries;
import graphql.ResponseNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import shopify.ServiceResult;
import shopify.ShopifyCustomer;
import storefront.RootQuery;

import java.util.Collections;
import java.util.Date;

/**
 * The customer query after a login: the customer is saved with the new token and handed to the
 * login's callback; a failed query fails the login.
 */
public class LoginCallback implements Function1<ServiceResult, Unit> {
    public final ServiceResult loginResult;
    public final RootQuery query;
    public final CallbackWrapper callback;
    public final ShopifyCustomer[] customers;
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
        ResponseNode data = ProductService.data(result);
        ShopifyCustomer node = data == null ? null : (ShopifyCustomer) data.get("customer");
        if (node == null) {
            ServiceResponse.sendBugsnagWarning(query, result, "Shopify", "getCustomer", null);
            callback.onResult(new Object[0], false);
            return Unit.INSTANCE;
        }
        customers[0] = node;
        Customer customer = new Customer();
        customer.customerId = node.getId().value;
        customer.email = (String) node.get("email");
        customer.firstName = (String) node.get("firstName");
        customer.lastName = (String) node.get("lastName");
        customer.phone = (String) node.get("phone");
        customer.accessToken = accessToken;
        ProductQueries.save(Collections.singletonList(customer));
        callback.onResult(new Object[] {customer}, true);
        return Unit.INSTANCE;
    }
}
