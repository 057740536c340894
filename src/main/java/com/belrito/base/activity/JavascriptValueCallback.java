/*
 * Receives the result of a WebView script evaluation, cast to a String, and takes no further
 * action on it.
 */
package com.belrito.base.activity;

import android.webkit.ValueCallback;

public final class JavascriptValueCallback implements ValueCallback {
    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        String str = (String) obj;
    }
}
