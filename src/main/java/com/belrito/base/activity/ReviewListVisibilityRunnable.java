/*
 * Runnable that shows the review list's loading view for mode 0 and hides it for any other mode.
 * Because it is a Runnable, it can be posted to the UI thread from a background callback, and
 * views may only be changed on that thread.
 */
package com.belrito.base.activity;

import android.view.View;

public final class ReviewListVisibilityRunnable implements Runnable {

    // 0: show the loading view, otherwise: hide it
    public final int mode;
    public final CommonReviewListActivity activity;

    public ReviewListVisibilityRunnable(CommonReviewListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.loadingView.setVisibility(View.VISIBLE);
                return;
            default:
                activity.loadingView.setVisibility(View.GONE);
                return;
        }
    }
}
