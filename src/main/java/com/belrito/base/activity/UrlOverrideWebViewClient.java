/*
 * WebViewClient whose fixed mode changes how navigation is handled. Returning true stops the
 * WebView from loading a URL, and false lets it load in place. Older Android versions call the
 * String overload and newer ones the WebResourceRequest overload. Each overload has its own mode
 * case, and any other mode falls back to the WebViewClient defaults.
 */
package com.belrito.base.activity;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlOverrideWebViewClient extends WebViewClient {

    // 0: block request navigation, 3: let string url navigation load in place
    public final int mode;

    public UrlOverrideWebViewClient(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (mode) {
            case 0:
                return true;
            default:
                return super.shouldOverrideUrlLoading(view, request);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (mode) {
            case 3:
                return false;
            default:
                return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
