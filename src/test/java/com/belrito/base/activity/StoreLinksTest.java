package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.belrito.StoreTest;

/** Store links of a policy page opening the app's screens, and the blog and article screens they reach. */
public class StoreLinksTest extends StoreTest {

    static CommonPolicyInfoActivity policyPage() {
        Intent intent = new Intent(BelritoApplication.instance, CommonPolicyInfoActivity.class);
        intent.putExtra("policyUrl", server.url() + "/policies/refund-policy");
        return Robolectric.buildActivity(CommonPolicyInfoActivity.class, intent).setup().get();
    }

    static boolean follow(CommonPolicyInfoActivity page, String path) {
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        return client.shouldOverrideUrlLoading(page.webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(server.url() + path); }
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
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("gid://shopify/Product/1001", opened.getStringExtra("productId"));

        // Adding to the cart from the page is swallowed; a product the app lacks loads on the web.
        assertTrue(follow(page, "/cart/add"));
        assertTrue(follow(page, "/products/no-such-thing"));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(server.url() + "/products/no-such-thing", shadowOf(page.webView).getLastLoadedUrl());
        assertFalse(follow(page, "/products/no-such-thing"));
    }

    @Test
    public void anArticleLinkOpensTheArticleWithBasketAndBrowserButtons() throws Exception {
        CommonPolicyInfoActivity page = policyPage();
        assertTrue(follow(page, "/blogs/news/caring-for-leather"));
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(page).peekNextStartedActivity()) != null);
        BlogArticleDetailActivity article = Robolectric.buildActivity(BlogArticleDetailActivity.class, opened[0]).setup().get();
        waitFor(() -> article.article != null);
        assertEquals("Caring for leather", article.titleText.getText().toString());

        article.findViewById(R.id.basketButton).performClick();
        assertEquals(CommonBasketActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
        article.findViewById(R.id.browserButton).performClick();
        assertEquals("https://belrito-demo.myshopify.com/blogs/news/caring-for-leather", shadowOf(article).getNextStartedActivity().getDataString());
    }

    @Test
    public void aBlogLinkListsTheBlogsArticles() throws Exception {
        CommonPolicyInfoActivity page = policyPage();
        assertTrue(follow(page, "/blogs/news"));
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(page).peekNextStartedActivity()) != null);
        assertEquals("News", opened[0].getStringExtra("blogName"));
        CommonBlogActivity blog = Robolectric.buildActivity(CommonBlogActivity.class, opened[0]).setup().get();
        waitFor(() -> blog.articleList.getChildCount() == 3);
        LinearLayout list = blog.articleList;
        assertEquals("Summer lookbook", ((TextView) list.getChildAt(0)).getText().toString());
        list.getChildAt(2).performClick();
        assertEquals(BlogArticleDetailActivity.class.getName(), shadowOf(blog).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnknownBlogOpensNothingAndClosesItsProgressDialog() throws Exception {
        CommonPolicyInfoActivity page = policyPage();
        assertTrue(follow(page, "/blogs/no-such-blog"));
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
