package com.belrito.base.service;

/** A service answer that is handed on to the screen on its main thread. */
public interface UiThreadPoster {
    void postToUiThread(Object[] params, boolean isForOutput);
}
