package com.belrito.base.service;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** A Customer Account API request: the GraphQL body posted with the customer's access token. */
public class AddressUpdateRequest extends JsonObjectRequest {
    public final String accessToken;

    public AddressUpdateRequest(String url, JSONObject body, Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener, String accessToken) {
        super(Method.POST, url, body, listener, errorListener);
        this.accessToken = accessToken;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The token is the whole Authorization value, with no scheme word before it.
        headers.put("Authorization", accessToken);
        return headers;
    }

    /**
     * Hands a Customer Account API answer to the callback: the value under the key of the
     * mutation's payload, or the message of its first error.
     */
    static void answer(JSONObject json, String mutation, String key, CallbackWrapper callback) {
        // A top-level GraphQL error takes precedence; only the first error's message goes on.
        if (json.has("errors")) {
            callback.onResult(new Object[]{json.optJSONArray("errors").optJSONObject(0).optString("message")}, false);
            return;
        }
        // Once there are no errors, data and the mutation's field are read without a null check.
        JSONObject payload = json.optJSONObject("data").optJSONObject(mutation);
        // An empty userErrors list means success; opt gives null for a key the payload lacks, and
        // that null goes on as the result.
        if (payload.optJSONArray("userErrors").length() > 0) {
            callback.onResult(new Object[]{payload.optJSONArray("userErrors").optJSONObject(0).optString("message")}, false);
        } else {
            callback.onResult(new Object[]{payload.opt(key)}, true);
        }
    }
}
