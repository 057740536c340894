package com.belrito.base.service;

/**
 * The answer of a product list request (search or category page).
 */
public interface ServiceResultListener {
    /**
     * success tells whether the request went through, and results holds its values.
     */
    void onResponse(Object[] results, boolean success);
}
