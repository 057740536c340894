package com.belrito.base.service;

import com.belrito.base.model.Customer;

import data.ProductQueries;
import graphql.ResponseNode;
import io.realm.Realm;

import java.util.Collections;

/**
 * The end of the start-up's token refresh (0 external auth, 1 the Storefront renewal): a renewed
 * token is saved on the customer, and the step is off the loader's running list.
 */
public class TokenRefreshCallback implements CallbackWrapper {
    public final ShowcaseService service;
    public final int kind;

    public TokenRefreshCallback(ShowcaseService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void onResult(Object[] results, boolean success) {
        // A failed renewal, or an answer without a customerAccessToken, leaves the stored token as
        // it was.
        ResponseNode renewed = success ? (ResponseNode) results[0] : null;
        ResponseNode token = renewed == null ? null : (ResponseNode) renewed.get("customerAccessToken");
        Customer customer = ProductQueries.findCustomer(Realm.getDefaultInstance());
        if (token != null && customer != null) {
            customer.accessToken = (String) token.get("accessToken");
            ProductQueries.save(Collections.singletonList(customer));
        }
        // The step is removed whether or not the renewal worked, so a failed refresh still ends
        // it. checkCompletion must run after the removal.
        service.runningServices.remove("refreshToken");
        service.checkCompletion();
    }
}
