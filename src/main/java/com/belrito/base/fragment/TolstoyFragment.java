package com.belrito.base.fragment;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

/** The store's Tolstoy video page. */
public class TolstoyFragment extends BaseFragment {
    public View progressLy;
    public WebView webView;

    public Context pageContext() {
        return getSafeContext();
    }

    public WebView webView() {
        return webView;
    }

    /** The Tolstoy page's HTML, shown in the web view. */
    public void handleResult(String html) {
        progressLy.setVisibility(View.GONE);
        webView.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "UTF-8", null);
    }
}
