package com.belrito.base.util;

import android.webkit.WebChromeClient;

/** A web page screen's web view container and the chrome client that shows its full-screen videos. */
public class WebViewHolder {
    public final Container webContainer = new Container();

    public static class Container {
        /**
         * Null until a screen sets it.
         */
        public WebChromeClient chromeClient;
    }
}
