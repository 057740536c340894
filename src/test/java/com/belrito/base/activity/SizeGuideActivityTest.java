/*
 * Checks the web view screen opened from the product page's size chart row, and how its
 * WebViewClient routes links. A product link opens the product page by id, the register and cart
 * links open sign-up and the basket, an unknown collection stays in the web view, and a login page
 * closes the guide for the login screen. Links go through follow, which calls
 * shouldOverrideUrlLoading directly, and page events are fired on the client by hand.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.belrito.StoreTest;

/** The product page's size guide link, the guide's page and the store links in it. */
public class SizeGuideActivityTest extends StoreTest {

    /**
     * Builds the guide with the page address as the "url" extra.
     */
    static SizeGuideActivity sizeGuide(String url) {
        Intent intent = new Intent(BelritoApplication.instance, SizeGuideActivity.class);
        intent.putExtra("url", url);
        return Robolectric.buildActivity(SizeGuideActivity.class, intent).setup().get();
    }

    /**
     * Builds a gesture-driven GET request for a path on the store server and returns the client's
     * answer. Every path tested here returns true, including the unknown collection, which the
     * guide then loads in its own web view.
     */
    static boolean follow(SizeGuideActivity guide, String path) {
        WebViewClient client = shadowOf(guide.webView).getWebViewClient();
        return client.shouldOverrideUrlLoading(guide.webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(server.url() + path); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so each call checks a new start.
     */
    static String started(SizeGuideActivity guide) {
        return shadowOf(guide).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theProductPagesSizeGuideOpensItsPageWhoseProductLinkOpensTheProductPage() throws Exception {
        Intent intent = new Intent(BelritoApplication.instance, Theme3ProductDetailActivity.class);
        intent.putExtra("productId", "gid://shopify/Product/1001");
        Theme3ProductDetailActivity page = Robolectric.buildActivity(Theme3ProductDetailActivity.class, intent).setup().get();
        View sizeChartRow = page.findViewById(R.id.sizeChartLy);
        // The row becomes visible only after the product has loaded.
        waitFor(() -> sizeChartRow.getVisibility() == View.VISIBLE);
        sizeChartRow.performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(SizeGuideActivity.class.getName(), opened.getComponent().getClassName());

        SizeGuideActivity guide = Robolectric.buildActivity(SizeGuideActivity.class, opened).setup().get();
        // The guide must load the exact address from the intent.
        assertEquals(opened.getStringExtra("url"), shadowOf(guide.webView).getLastLoadedUrl());
        assertTrue(follow(guide, "/products/striped-linen-shirt"));
        Intent product = shadowOf(guide).getNextStartedActivity();
        // The handle striped-linen-shirt must resolve to product 1002's global id.
        assertEquals("gid://shopify/Product/1002", product.getStringExtra("productId"));
        assertTrue(follow(guide, "/account/register"));
        assertEquals(CommonSignUpActivity.class.getName(), started(guide));
        assertTrue(follow(guide, "/cart"));
        assertEquals(CommonBasketActivity.class.getName(), started(guide));

        guide.findViewById(R.id.backButton).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void aPageStartShowsTheLoadingDialogAndALoginPageClosesTheGuideForTheLoginScreen() throws Exception {
        SizeGuideActivity guide = sizeGuide(server.url() + "/pages/size-guide");
        WebViewClient client = shadowOf(guide.webView).getWebViewClient();
        // A collection the store lacks stays on the web and is not routed when its page starts.
        String unknown = server.url() + "/collections/no-such-thing";
        assertTrue(follow(guide, "/collections/no-such-thing"));
        waitFor(() -> unknown.equals(shadowOf(guide.webView).getLastLoadedUrl()));
        // Page callbacks are fired by hand. For the unknown collection no screen starts, the
        // loading dialog shows, and it closes when the page finishes.
        client.onPageStarted(guide.webView, unknown, null);
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        client.onPageFinished(guide.webView, unknown);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Starting the login page must open the login screen and finish the guide.
        client.onPageStarted(guide.webView, server.url() + "/account/login", null);
        assertEquals(CommonLoginActivity.class.getName(), started(guide));
        assertTrue(guide.isFinishing());
    }
}
