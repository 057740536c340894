package com.belrito.base.service;

/**
 * Takes a request's answer (its result objects and whether it succeeded) and hands it on to the
 * screen's UI thread.
 */
public interface UiThreadPoster {
    /**
     * params holds the request's result objects, and isForOutput whether it succeeded.
     */
    void postToUiThread(Object[] params, boolean isForOutput);
}
