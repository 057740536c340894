package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.belrito.R;

import app.tasks.SwitchClickListener;

import java.util.ArrayList;

/**
 * A shop policy's page ("policyUrl", "title"); its store links open the app's own screens
 * (PolicyInfoWebViewClient), except the addresses already shown here (urlHistory).
 */
public class CommonPolicyInfoActivity extends BelritoBaseActivity {
    public View progressBar;
    public WebView webView;
    /**
     * Addresses already shown here, the policy page first; the web view client checks it.
     */
    public final ArrayList<String> urlHistory = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_info);
        setTitle(getIntent().getStringExtra("title"));
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        findViewById(R.id.closeButton).setOnClickListener(new SwitchClickListener(this, 29));
        webView.setWebViewClient(new PolicyInfoWebViewClient(this));
        String policyUrl = getIntent().getStringExtra("policyUrl");
        // Recorded before loading, so the first page counts as already shown and stays in this
        // view, not in an app screen.
        urlHistory.add(policyUrl);
        webView.loadUrl(policyUrl);
    }
}
