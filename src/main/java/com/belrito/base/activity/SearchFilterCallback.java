/*
 * Turns the completion of a search filter task into a main-thread step. Code 0 posts
 * ScreenActionRunnable code 8, only on success. Any other code posts TaskRunnable code 8 with the
 * success flag after 100 ms.
 */
package com.belrito.base.activity;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.ScreenActionRunnable;
import com.belrito.base.util.ActionCallback;

import camera.TaskRunnable;

/**
 * Callbacks
 */
public final class SearchFilterCallback implements ActionCallback {
    public final int actionCode;
    public final CommonSearchFilterActivity activity;

    public SearchFilterCallback(CommonSearchFilterActivity act, int actionCode) {
        this.actionCode = actionCode;
        this.activity = act;
    }

    @Override
    public final void onComplete(final boolean success) {
        switch (actionCode) {
            case 0:
                if (success) {
                    // Posting through a main-looper Handler runs the step on the UI thread after
                    // the current callback returns.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new ScreenActionRunnable(activity, 8));
                }
                break;
            default:
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new TaskRunnable(activity,
                        success, 8), 100);
        }
    }
}
