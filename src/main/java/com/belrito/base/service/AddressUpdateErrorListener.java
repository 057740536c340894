package com.belrito.base.service;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** A Customer Account API address update that failed: its error goes to the callback. */
public final class AddressUpdateErrorListener implements Response.ErrorListener {
    public final AddressRequestCallback callback;

    public AddressUpdateErrorListener(AddressRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The callback gets the error's text as its one result, marked failed.
        callback.onAddressResponse(new Object[]{error.toString()}, false);
    }
}
