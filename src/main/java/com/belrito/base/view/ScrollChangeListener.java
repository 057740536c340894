package com.belrito.base.view;

/** Told the old and new vertical scroll of an {@link ObservableWebView}. */
public interface ScrollChangeListener {
    void onScrollChanged(int oldT, int t);
}
