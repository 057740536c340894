package com.belrito.base.service;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** A Customer Account API address delete that failed: its error goes to the callback. */
public final class AddressDeleteErrorListener implements Response.ErrorListener {
    public final CallbackWrapper callback;

    public AddressDeleteErrorListener(CallbackWrapper callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The callback gets the error's text as its one result, marked failed.
        callback.onResult(new Object[]{error.toString()}, false);
    }
}
