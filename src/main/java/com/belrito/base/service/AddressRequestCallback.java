package com.belrito.base.service;

/**
 * The answer of an address request (set default, delete).
 */
public interface AddressRequestCallback {
    /**
     * results[0] holds the answer or the error's message; success tells which.
     */
    void onAddressResponse(Object[] results, boolean success);
}
