/*
 * Turns a successful token response into a new customer record marked as signed in externally. It
 * stores the record, makes it the application's current customer and passes it to the callback. A
 * body that is not JSON, or lacks access_token or expires_in, is reported to the callback as a
 * failure carrying the parse message.
 */
package com.belrito.base.service;

import com.android.volley.Response;
import com.belrito.BelritoApplication;
import com.belrito.base.model.Customer;

import data.ProductQueries;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * The customer-account token: the signed-in customer is saved with it (signed in through the
 * customer account) and handed to the callback.
 */
public final class TokenSuccessListener implements Response.Listener<String> {
    public final CallbackWrapper callback;

    public TokenSuccessListener(CallbackWrapper callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject token = new JSONObject(response);
            Customer customer = new Customer();
            customer.accessToken = token.getString("access_token");
            // expires_in is in seconds, so it is multiplied by 1000 and added to the current time:
            // 3600 gives an expiry one hour from now.
            customer.expiresAt = new Date(System.currentTimeMillis() + token.getLong("expires_in") * 1000);
            customer.externalAuth = true;
            ProductQueries.saveCustomer(customer);
            BelritoApplication.instance.customer = customer;
            callback.onResult(new Object[]{customer}, true);
        } catch (JSONException e) {
            callback.onResult(new Object[]{e.getMessage()}, false);
        }
    }
}
