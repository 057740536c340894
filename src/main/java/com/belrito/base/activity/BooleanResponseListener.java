/*
 * Adapts a Volley string request to a yes/no ResultCallback. A network error or an empty body
 * reports false, and any non-empty body reports true.
 */
package com.belrito.base.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.tasks2.ResultCallback;

public final class BooleanResponseListener implements Response.ErrorListener, Response.Listener<String> {
    public final ResultCallback callback;

    public BooleanResponseListener(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        this.callback.onResult(false);
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(String obj) {
        // TextUtils.isEmpty treats null like the empty string, so a null body also reports false.
        if (!TextUtils.isEmpty((String) obj)) {
            this.callback.onResult(true);
        } else {
            this.callback.onResult(false);
        }
    }
}
