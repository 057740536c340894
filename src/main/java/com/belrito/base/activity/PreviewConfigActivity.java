package com.belrito.base.activity;

import android.app.Activity;

/** The preview app's config load screen (its failure dialog is ChatErrorRunnable's mode 1). */
public class PreviewConfigActivity extends BelritoBaseActivity {
    /**
     * Holds this screen as an Activity. It is set at construction, so it is never null.
     */
    public Activity activity = this;
}
