/*
 * JavaScript bridge for the preview web view. When the page reports a URL change on the
 * push-notification editor and the new URL contains "list", the screen finishes with RESULT_OK.
 * Otherwise a ScreenActionRunnable with argument 7 is posted.
 */
package com.belrito.base.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.google.firebase.messaging.ScreenActionRunnable;

public final class WebViewUrlBridge {

    public final CommonPreviewWebViewActivity activity;

    public WebViewUrlBridge(CommonPreviewWebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void onUrlChange(final String newUrl) {
        if ("create_push_notification".equals(activity.from) && newUrl.contains("list")) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            // JavaScript interface methods run off the main thread, so the follow-up goes through
            // a main-looper Handler, 2500 ms later.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new ScreenActionRunnable(this, 7), 2500);
        }
    }
}
