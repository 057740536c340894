package com.belrito.base.util;

/**
 * Told when a screen's background step has finished, and whether it succeeded.
 */
public interface AndroidActionCallback {
    /**
     * Called once the step ends. success is false when it failed.
     */
    void onComplete(boolean success);
}
