package com.belrito.base.activity;

import android.view.View;

/** The storefront of the app being previewed, in a web view. */
public class CommonPreviewWebViewActivity extends BelritoBaseActivity {
    /** Shown while a page loads. */
    public View progressView;
}
