package com.belrito.base.activity;

import android.view.View;

/** An order's tracking page. */
public class CommonOrderTrackInfoActivity extends BelritoBaseActivity {
    /** Shown while the page loads. */
    public View progressView;
}
