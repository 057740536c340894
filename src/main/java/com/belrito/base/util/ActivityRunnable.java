package com.belrito.base.util;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

/** A deferred step of a screen (kind 0: the screen closes; 3: the product page's media pager shows page value). */
public final class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final int value;
    public final int kind;

    /**
     * value is 0 here, and only kind 3 reads it.
     */
    public ActivityRunnable(Activity activity, int kind) {
        this(activity, 0, kind);
    }

    public ActivityRunnable(Activity activity, int value, int kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every kind other than 3 closes the activity.
        if (kind == 3) {
            ((ViewPager) activity.findViewById(com.belrito.R.id.image_pager)).setCurrentItem(value);
            return;
        }
        activity.finish();
    }
}
