package com.belrito.base.service;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belrito.base.util.AppUtils;

import nosto.NostoSession;
import org.json.JSONObject;

/**
 * The answer of a new Nosto session (kind 0): the session is kept, and the products of the store's
 * custom URL for it and the product go to the callback; without a session the callback has false.
 */
public final class NostoSessionCallback implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final String url;
    public final String productId;
    public final ResultCallback callback;
    public final int kind;

    public NostoSessionCallback(String url, String productId, ResultCallback callback, int kind) {
        this.url = url;
        this.productId = productId;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject answer) {
        // The session is kept app-wide in NostoSession, replacing any earlier one, and is used for
        // this product's URL.
        NostoSession.token = answer.optString("session");
        // The product id is first turned into its comparable form for the custom URL.
        RecommendationService.loadRecommendations(callback,
                RecommendationService.buildCustomUrl(NostoSession.token, url, AppUtils.toComparableId(productId)));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The failure is reported first. Then the callback gets an empty result and false.
        ServiceResponse.sendBugsnagWarning(url, error, "Nosto", "session", null);
        callback.onResult(new Object[0], false);
    }
}
