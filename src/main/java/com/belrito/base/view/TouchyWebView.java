package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/** A web view inside a scrolling page that keeps the touches it gets. */
public class TouchyWebView extends WebView {
    public TouchyWebView(Context context) {
        super(context);
    }

    public TouchyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs on every touch so scrolling parents never take over the gesture, and drags move the
        // web page.
        requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }
}
