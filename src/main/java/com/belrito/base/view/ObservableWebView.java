/*
 * Forwards each scroll change to one optional listener, passing only the new and old vertical
 * offsets and dropping the horizontal ones.
 */
package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** A web view that tells its listener of each vertical scroll. */
public class ObservableWebView extends WebView {
    public ScrollChangeListener scrollChangeListener;

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollChangeListener(ScrollChangeListener listener) {
        scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base scroll handling runs before the listener is told.
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scrolls go unreported.
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChanged(t, oldt);
        }
    }
}
