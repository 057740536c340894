package com.belrito.base.util;

/**
 * Told when a preceding step has completed, and whether it succeeded.
 */
public interface CompletionCallback {
    void onCompleted(boolean success);
}
