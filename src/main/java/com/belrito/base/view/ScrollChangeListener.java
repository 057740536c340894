package com.belrito.base.view;

/** Told the new and the old vertical scroll of an {@link ObservableWebView}. */
public interface ScrollChangeListener {
    /**
     * t is the new top scroll offset in pixels, and oldT is the one before.
     */
    void onScrollChanged(int t, int oldT);
}
