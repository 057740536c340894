package com.belrito.base.activity;

import android.app.AlertDialog;
import android.os.Bundle;

import com.belrito.R;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.ObservableWebView;

import java.util.ArrayList;

/**
 * The size guide of a product ("url", "title"): its page in a web view whose store links open the
 * app's own screens (SizeGuideWebViewClient), except the addresses already shown here (urlHistory).
 */
public class SizeGuideActivity extends BelritoBaseActivity {
    public ObservableWebView webView;
    public final ArrayList<String> urlHistory = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_size_guide);
        setTitle(getIntent().getStringExtra("title"));
        findViewById(R.id.backButton).setOnClickListener(new OnClickDispatcher(this, 4));
        webView = findViewById(R.id.webView);
        AlertDialog dialog = AppUtils.createProgressDialog(this);
        // The client is set before the first load, so the first page already goes through
        // SizeGuideWebViewClient.
        webView.setWebViewClient(new SizeGuideWebViewClient(this, dialog, webView));
        String url = getIntent().getStringExtra("url");
        // The starting address goes into urlHistory first, so the size guide page itself loads
        // here instead of being routed away.
        urlHistory.add(url);
        webView.loadUrl(url);
    }
}
