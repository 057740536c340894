/*
 * Implements two completion interfaces for the description screen. Each outcome is posted to the
 * UI thread as a DetailTabResultRunnable carrying the stored text.
 */
package com.belrito.base.activity;

import com.belrito.base.util.AndroidActionCallback;
import com.belrito.base.util.CompletionCallback;

public final class DetailTabCallback implements AndroidActionCallback, CompletionCallback {
    public final DetailTabDescriptionActivity activity;
    public final String text;

    public DetailTabCallback(DetailTabDescriptionActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onComplete(boolean isSuccess) {
        String flag = text;

        // onComplete uses runnable kind 0 and onCompleted uses kind 1. That kind is what tells the
        // runnable which interface fired.
        Runnable run = new DetailTabResultRunnable(activity, isSuccess, flag, 0);
        activity.runOnUiThread(run);
    }

    @Override
    public void onCompleted(boolean isSuccess) {
        String flag = text;

        Runnable run = new DetailTabResultRunnable(activity, isSuccess, flag, 1);
        activity.runOnUiThread(run);
    }
}
