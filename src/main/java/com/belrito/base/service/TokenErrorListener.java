package com.belrito.base.service;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** A refused customer-account token request: its error goes to the callback. */
public final class TokenErrorListener implements Response.ErrorListener {
    public final CallbackWrapper callback;

    public TokenErrorListener(CallbackWrapper callback) {
        this.callback = callback;
    }

    /**
     * The error's text is the only result and success is false, so callbacks read results[0] as a
     * String.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onResult(new Object[]{error.toString()}, false);
    }
}
