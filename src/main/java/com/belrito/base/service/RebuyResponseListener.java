package com.belrito.base.service;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * The answer of a Rebuy recommendation request: kind 3 (callback, url) its products, whose ids the
 * answer's data holds, go to the callback from the store; kind 4 (url, callback) a failed request
 * gives the callback false.
 */
public final class RebuyResponseListener implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final Object first;
    public final Object second;
    public final int kind;

    public RebuyResponseListener(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject answer) {
        // Only kind 3 arrives here, and its first field is the callback. An answer without "data"
        // still succeeds, with an empty list.
        RecommendationService.deliver(answer.optJSONArray("data"), "id", (ResultCallback) first);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Kind 4: first is the request URL, which is logged, and second is the callback, which
        // gets no results and false.
        ServiceResponse.sendBugsnagWarning(first, error, "Rebuy", "recommendations", null);
        ((ResultCallback) second).onResult(new Object[0], false);
    }
}
