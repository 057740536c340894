package com.belrito.base.activity;

import android.webkit.WebView;

/** The pick-up checkout screen: the checkout web page, whose steps PickUpClickListener presses. */
public class CommonPickUpActivity extends BelritoBaseActivity {
    public WebView webView;
}
