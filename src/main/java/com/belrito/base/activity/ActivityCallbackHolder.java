package com.belrito.base.activity;

import android.app.Activity;

/** Carries the screen a service answer goes back to. */
public class ActivityCallbackHolder {
    public final Activity activity;

    /**
     * Held strongly, so keeping the holder keeps the activity alive.
     */
    public ActivityCallbackHolder(Activity activity) {
        this.activity = activity;
    }
}
