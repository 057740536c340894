package com.belrito.base.util;

/** Told whether an action of the app (a load, a save) succeeded. */
public interface AppActionCallback {
    /**
     * Called once the action ends. success is false when it failed.
     */
    void onResult(boolean success);
}
