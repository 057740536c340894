package com.belrito.base.service;

/**
 * The answer of a service call: the result objects (an error message first on failure, when there
 * is one) and whether the call succeeded.
 */
public interface CallbackWrapper {
    /**
     * On failure the array may hold no message, so check its length before reading one.
     */
    void onResult(Object[] results, boolean success);
}
