package com.belrito.base.service;

import com.android.volley.Response;

import org.json.JSONObject;

/** The answer of a Customer Account API address delete: the deleted address's id goes to the callback. */
public final class AddressDeleteResponseListener implements Response.Listener<JSONObject> {
    public final CallbackWrapper callback;

    public AddressDeleteResponseListener(CallbackWrapper callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject json) {
        // The callback gets the payload's value under this key, or the first error's message.
        AddressUpdateRequest.answer(json, "customerAddressDelete", "deletedAddressId", callback);
    }
}
