package com.belrito.base.util;

/** Told whether a request (a product fetch, a reorder ...) succeeded. */
public interface StatusCallback {
    /**
     * Called with false when the request did not succeed.
     */
    void notifyResult(boolean success);
}
