/*
 * Loads the order's tracking address from the intent into a web view with JavaScript on. The back
 * button and page loading are handled by shared listener and client classes, each given this
 * activity.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import app.tasks.ContextualWebViewClient;
import app.tasks.SwitchClickListener;

import com.belrito.R;

/** An order's tracking page ("trackingUrl") in a web view, with close. */
public class CommonOrderTrackInfoActivity extends BelritoBaseActivity {
    /** Shown while the page loads. */
    public View progressView;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_track);
        setTitle(R.string.order_track_title);
        progressView = findViewById(R.id.progressView);
        webView = findViewById(R.id.webView);
        findViewById(R.id.backButton).setOnClickListener(new SwitchClickListener(this, 28));
        webView.getSettings().setJavaScriptEnabled(true);
        // The client is set before loadUrl, so the first load already goes through it rather than
        // through a default client.
        webView.setWebViewClient(new ContextualWebViewClient(this, 8));
        webView.loadUrl(getIntent().getStringExtra("trackingUrl"));
    }
}
