package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.belrito.R;
import com.belrito.base.util.ServerSettings;

import app.tasks.ContextualWebViewClient;

/**
 * A section of the store owner's app panel in a web view ("from": push_notification,
 * create_push_notification, your_profile, message), with the owner's session. The notification
 * list has a button to write a new one; the list shows again once it is sent.
 */
public class CommonPreviewWebViewActivity extends BelritoBaseActivity {
    /** Shown while a page loads. */
    public View progressView;
    public String from;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_web_view);
        from = getIntent().getStringExtra("from");
        progressView = findViewById(R.id.progressView);
        webView = findViewById(R.id.webView);
        View create = findViewById(R.id.createButton);
        // Only the notification list gets the button for writing a new one.
        create.setVisibility("push_notification".equals(from) ? View.VISIBLE : View.GONE);
        create.setOnClickListener(new PreviewWebViewClickListener(this, 0));
        findViewById(R.id.backButton).setOnClickListener(new PreviewWebViewClickListener(this, 1));
        webView.getSettings().setJavaScriptEnabled(true);
        // The page's scripts reach WebViewUrlBridge as "android"; this needs the JavaScript
        // enabled above.
        webView.addJavascriptInterface(new WebViewUrlBridge(this), "android");
        webView.setWebViewClient(new ContextualWebViewClient(this, 9));
        // The section name forms the path, and the owner's session goes in the token query
        // parameter.
        webView.loadUrl(ServerSettings.resolve("https://panel.belrito.example/" + from + "?token=" + CommonPreviewLoginActivity.sessionToken));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with RESULT_OK means a notification was sent, so the list reloads to show it.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            webView.reload();
        }
    }
}
