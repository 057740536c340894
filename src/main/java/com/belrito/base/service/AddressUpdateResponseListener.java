package com.belrito.base.service;

import com.android.volley.Response;

import org.json.JSONObject;

/** The answer of a Customer Account API address update: the address goes to the callback. */
public final class AddressUpdateResponseListener implements Response.Listener<JSONObject> {
    public final AddressRequestCallback callback;

    public AddressUpdateResponseListener(AddressRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject json) {
        // The method reference adapts the address callback to the CallbackWrapper that answer
        // expects.
        AddressUpdateRequest.answer(json, "customerAddressUpdate", "customerAddress", callback::onAddressResponse);
    }
}
