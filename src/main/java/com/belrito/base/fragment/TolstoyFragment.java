package com.belrito.base.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.checkout.ui.ResponseHandler;
import app.checkout.ui.TolstoyJsBridge;
import app.tasks.TaskRunnable;

import com.belrito.R;
import com.belrito.base.model.AppConfig;
import com.belrito.base.util.AppUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The store's Tolstoy video page (the "tolstoy" integration) in a web view: the page at its
 * "androidStoriesUrl" when it has one, else the widget of its app key; a product card opens the
 * product (TolstoyJsBridge, as "Android").
 */
public class TolstoyFragment extends BaseFragment {
    public View progressLy;
    public WebView webView;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tolstoy, container, false);
        progressLy = rootView.findViewById(R.id.progressLy);
        webView = rootView.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Page scripts reach the bridge as window.Android.
        webView.addJavascriptInterface(new TolstoyJsBridge(this, requireContext()), "Android");
        String url = AppConfig.getIntegrationValue("tolstoy", "androidStoriesUrl");
        // A missing or empty page address skips the network and shows the widget HTML at once.
        if (TextUtils.isEmpty(url)) {
            new TaskRunnable(20, this, AppUtils.getTolstoyHtml(requireContext(), null, "")).run();
            return rootView;
        }
        ResponseHandler handler = new ResponseHandler(this, 4);
        AppUtils.fetchUrl(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.onResult(null, false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls back on a background thread. A non-2xx answer gives a null body,
                // which is passed on as a failure.
                String body = response.isSuccessful() ? response.body().string() : null;
                handler.onResult(new Object[] {body}, body != null);
            }
        }, url);
        return rootView;
    }

    public Context pageContext() {
        return getSafeContext();
    }

    public WebView webView() {
        return webView;
    }

    /** The Tolstoy page's HTML, shown in the web view. */
    public void handleResult(String html) {
        progressLy.setVisibility(View.GONE);
        // A null base URL makes the page load as about:blank.
        webView.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "UTF-8", null);
    }

    /** Opens the product page of the product (a stored one), on the main thread. */
    public void openProduct(String productId) {
        // Bridge calls from page script arrive on a background thread, so the activity is started
        // on the main thread.
        requireActivity().runOnUiThread(() -> startActivity(new Intent(requireContext(), AppUtils.getActivityClass("productDetail", true))
                .putExtra("productId", productId)));
    }
}
