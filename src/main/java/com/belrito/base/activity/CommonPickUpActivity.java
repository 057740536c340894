package com.belrito.base.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.R;

/**
 * The pick-up checkout screen: the cart's checkout web page ("url"), whose steps PickUpClickListener
 * presses: pick up in store (0), the store chosen (1), continue (2).
 */
public class CommonPickUpActivity extends BelritoBaseActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_up);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps the checkout's links in this web view instead of
        // handing them to the browser.
        webView.setWebViewClient(new WebViewClient());
        findViewById(R.id.pickUpButton).setOnClickListener(new PickUpClickListener(this, 0));
        findViewById(R.id.locationButton).setOnClickListener(new PickUpClickListener(this, 1));
        findViewById(R.id.continueButton).setOnClickListener(new PickUpClickListener(this, 2));
        // Loaded last, once the client and the step buttons are in place.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
