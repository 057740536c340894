package com.belrito.base.activity;

import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlOverrideWebViewClientTest {

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void modeZeroKeepsTheEmbeddedViewFromNavigating() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        UrlOverrideWebViewClient client = new UrlOverrideWebViewClient(0);
        webView.setWebViewClient(client);

        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://example.test/other")));
    }
}
