package com.belrito.base.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.belrito.R;

/** A product's video hosted elsewhere ("url": its embed link), played in its page. */
public class ExternalVideoActivity extends BelritoBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external_video);
        findViewById(R.id.backButton).setOnClickListener(new OnClickDispatcher(this, 3));
        WebView webView = findViewById(R.id.webView);
        // JavaScript is switched on before the first load, so the embed page runs its scripts from
        // the start.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
