/*
 * Checks how store links are routed by the web view clients of three screens: the policy page, a
 * showcase page opened from the theme 3 main screen, and the theme 3 product page. policyPage
 * builds the policy screen on the local server's refund policy. tap hands a made-up tapped request
 * straight to the client the screen installed, and follow first prefixes the server URL. A true
 * answer means the client took the link over and a false one means the web view loads it. Results
 * that arrive later are polled with waitFor.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.theme3.activity.Theme3MainActivity;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.belrito.StoreTest;

/** Store links of a policy page, a showcase page and a product description opening the app's screens, and the blog and article screens they reach. */
public class StoreLinksTest extends StoreTest {

    /**
     * The "policyUrl" extra names the page the screen shows, and setup() carries the screen
     * through create, start and resume, so webView exists before any link is tapped.
     */
    static CommonPolicyInfoActivity policyPage() {
        Intent intent = new Intent(BelritoApplication.instance, CommonPolicyInfoActivity.class);
        intent.putExtra("policyUrl", server.url() + "/policies/refund-policy");
        return Robolectric.buildActivity(CommonPolicyInfoActivity.class, intent).setup().get();
    }

    /**
     * Prefixing the local server's URL makes the path look like a link on the store being served,
     * which is what the client matches against.
     */
    static boolean follow(CommonPolicyInfoActivity page, String path) {
        return tap(page.webView, server.url() + path);
    }

    /** The web view hands its client a tapped link. */
    static boolean tap(WebView view, String url) {
        // The shadow returns the client the screen itself installed, so the screen's own routing
        // is exercised rather than a fresh client's.
        WebViewClient client = shadowOf(view).getWebViewClient();
        // The request claims a main-frame GET with a user gesture, no redirect and no headers, as
        // an ordinary tap would.
        return client.shouldOverrideUrlLoading(view, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
    }

    @Test
    public void productLinksOpenTheProductPageAndUnknownOnesStayOnTheWeb() {
        CommonPolicyInfoActivity page = policyPage();
        assertTrue(follow(page, "/products/classic-white-tee"));
        // getNextStartedActivity removes the intent it returns, so the later null check sees only
        // what the following taps started.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("gid://shopify/Product/1001", opened.getStringExtra("productId"));

        // Adding to the cart from the page is swallowed; a product the app lacks loads on the web.
        assertTrue(follow(page, "/cart/add"));
        // An unknown product is still taken over (true) but starts no screen; instead the client
        // loads the URL into the view itself, as the last-loaded-URL check shows.
        assertTrue(follow(page, "/products/no-such-thing"));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(server.url() + "/products/no-such-thing", shadowOf(page.webView).getLastLoadedUrl());
        // Tapped a second time, the same unknown link is answered false, leaving the web view to
        // load it.
        assertFalse(follow(page, "/products/no-such-thing"));
    }

    @Test
    public void aStartedPageOfAProductWhoseHandleBeginsWithCartIsNoBasketLink() {
        CommonPolicyInfoActivity page = policyPage();
        String url = server.url() + "/products/cartography-print";
        // onPageStarted is called directly, as if the view had begun loading a product whose
        // handle starts with "cart"; no screen may start and the view's last loaded URL must stay
        // the product page.
        shadowOf(page.webView).getWebViewClient().onPageStarted(page.webView, url, null);
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void theProgressOnlyClientWithoutAScreenLetsAPageStartAndFinish() {
        WebView view = policyPage().webView;
        // A client built without a screen only has to get through a page start and finish without
        // throwing; nothing else is asserted.
        WebViewClient client = new PolicyInfoWebViewClient();
        client.onPageStarted(view, server.url() + "/pages/about-us", null);
        client.onPageFinished(view, server.url() + "/pages/about-us");
    }

    @Test
    public void anArticleLinkOpensTheArticleWithBasketAndBrowserButtons() throws Exception {
        CommonPolicyInfoActivity page = policyPage();
        assertTrue(follow(page, "/blogs/news/caring-for-leather"));
        Intent[] opened = new Intent[1];
        // The article screen starts only after a lookup, so the intent is polled with peek, which
        // leaves it queued; the one-slot array carries it out of the lambda.
        waitFor(() -> (opened[0] = shadowOf(page).peekNextStartedActivity()) != null);
        BlogArticleDetailActivity article = Robolectric.buildActivity(BlogArticleDetailActivity.class, opened[0]).setup().get();
        // The article itself is fetched after setup, so the title is read only once article is
        // set.
        waitFor(() -> article.article != null);
        assertEquals("Caring for leather", article.titleText.getText().toString());

        article.findViewById(R.id.basketButton).performClick();
        assertEquals(CommonBasketActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
        article.findViewById(R.id.browserButton).performClick();
        // The browser intent holds the article's address on the shop's own domain, not the local
        // server URL the link was tapped on.
        assertEquals("https://belrito-demo.myshopify.com/blogs/news/caring-for-leather", shadowOf(article).getNextStartedActivity().getDataString());
    }

    @Test
    public void anUnknownBlogOpensNothingAndClosesItsProgressDialog() throws Exception {
        CommonPolicyInfoActivity page = policyPage();
        assertTrue(follow(page, "/blogs/no-such-blog"));
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The dialog shown while the unknown blog is looked up must close by itself, and no screen
        // may start.
        waitFor(() -> !progress.isShowing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aStoreLinkInAShowcasePageOpensTheProductScreenAndAnOutsideLinkStaysInThePage() throws Exception {
        Theme3MainActivity main = com.belrito.theme3.Theme3ScreensTest.launch();
        // The showcase rows are filled after loading, so the layout is awaited before its children
        // are read.
        waitFor(() -> main.findViewById(R.id.showcaseLayout) != null);
        LinearLayout rows = main.findViewById(R.id.showcaseLayout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each child of the layout is cast to TextView; only the row titled "Lookbook" is
            // clicked.
            if ("Lookbook".equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                rows.getChildAt(i).performClick();
            }
        }
        CommonShowcaseUrlActivity page = Robolectric.buildActivity(CommonShowcaseUrlActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        // A link to another host is answered false and starts nothing, so the showcase page loads
        // it in place.
        assertFalse(tap(page.webView, "https://example.org/guide"));
        assertNull(shadowOf(page).getNextStartedActivity());
        // A product link on the shop's domain opens the theme 3 product screen for product 1001.
        assertTrue(tap(page.webView, "https://belrito-demo.myshopify.com/products/classic-white-tee"));
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(Theme3ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("gid://shopify/Product/1001", opened.getStringExtra("productId"));
    }

    @Test
    public void aProductLinkInTheProductDescriptionOpensItsProduct() throws Exception {
        Intent intent = new Intent(BelritoApplication.instance, Theme3ProductDetailActivity.class);
        intent.putExtra("productId", "gid://shopify/Product/1001");
        Theme3ProductDetailActivity page = Robolectric.buildActivity(Theme3ProductDetailActivity.class, intent).setup().get();
        // The description's web view exists only after the product has loaded.
        waitFor(() -> page.webView != null);
        // The leather-belt handle resolves to product 3002, reached after a lookup, hence the
        // polling.
        assertTrue(tap(page.webView, "https://belrito-demo.myshopify.com/products/leather-belt"));
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(page).peekNextStartedActivity()) != null);
        assertEquals(Theme3ProductDetailActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("gid://shopify/Product/3002", opened[0].getStringExtra("productId"));
    }
}
