package com.belrito.base.util;

import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import androidx.work.impl.TaskDispatchRunnable;

/** The chrome client of the app's web views: a page's request for the camera or microphone is granted as far as the app holds those permissions (TaskDispatchRunnable 27). */
public class WebChromeCallback extends WebChromeClient {
    /** The screen (BaseFragment or BelritoBaseActivity) that shows the web view. */
    public final Object host;

    public WebChromeCallback(Object host) {
        // Typed as Object so it can hold either kind of screen.
        this.host = host;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // run() is called directly, so the request is handled on the calling thread, not posted.
        new TaskDispatchRunnable(27, this, request).run();
    }
}
