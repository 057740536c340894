/*
 * Walks the launcher's side menu under Robolectric against the local store from StoreTest, opening
 * rows by their label and checking the screen each one shows. The open helper clicks a row located
 * through Theme3ScreensTest.row, then waits until the container holds a fragment of the wanted
 * class. aboutUs builds on open, and link decodes the page's data URL to find a link of a given
 * kind, which StoreLinksTest.tap then presses inside the web view. Robolectric records started
 * activities without running them, so the tests take each Intent and build the next screen from
 * it.
 */
package com.belrito.base.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.StoreTest;
import com.belrito.base.fragment.CommonBlogFragment;
import com.belrito.base.fragment.CommonOrderFragment;
import com.belrito.base.fragment.CommonPageFragment;
import com.belrito.base.fragment.CommonUrlFragment;
import com.belrito.base.fragment.loyalty.CommonLoyaltyFragment;
import com.belrito.base.service.BasketService;
import com.belrito.theme3.Theme3ScreensTest;
import com.belrito.theme3.activity.Theme3MainActivity;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** The menu's page, address and loyalty rows, the blog a page links to, and an order's tracking, from the launcher. */
public class MenuPagesTest extends StoreTest {

    /**
     * Generic so that callers get the fragment already typed. The click passes a null view and id
     * 0 along with the row's position.
     */
    static <T extends Fragment> T open(Theme3MainActivity main, String row, Class<T> screen) throws InterruptedException {
        main.listView.performItemClick(null, Theme3ScreensTest.row(main, row), 0);
        waitFor(() -> screen.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.container)));
        return screen.cast(main.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    static void signIn() throws InterruptedException {
        // Clearing the customer first stops the wait below from being met by an earlier session.
        BelritoApplication.instance.customer = null;
        BasketService.login("jane@belrito.example", "secret123", (results, success) -> { });
        waitFor(() -> BelritoApplication.instance.customer != null);
    }

    /** The About us page as its web view shows it. */
    static CommonPageFragment aboutUs(Theme3MainActivity main) throws InterruptedException {
        CommonPageFragment page = open(main, "About us", CommonPageFragment.class);
        // componentToLoad being set is what the test takes as the page content having arrived.
        waitFor(() -> page.componentToLoad != null);
        return page;
    }

    static String link(CommonPageFragment page, String kind) {
        // The page is loaded as a data URL, and its payload is the Base64 text after the first
        // comma, decoded as UTF-8.
        String url = shadowOf(page.webView).getLastLoadedUrl();
        String html = new String(Base64.getDecoder().decode(url.substring(url.indexOf(',') + 1)), StandardCharsets.UTF_8);
        assertTrue(html.contains("Belrito makes simple clothes that last."));
        // Captures an href whose path holds /kind/. For kind "collections" it matches
        // href="…/collections/…" and returns what is between the quotes.
        Matcher href = Pattern.compile("href=\"([^\"]*/" + kind + "/[^\"]*)\"").matcher(html);
        assertTrue(href.find());
        return href.group(1);
    }

    @Test
    public void theAboutUsRowShowsItsPageWhoseCollectionLinkOpensTheCollection() throws Exception {
        Theme3MainActivity main = Theme3ScreensTest.launch();
        CommonPageFragment page = aboutUs(main);
        assertEquals("About us", main.titleView.getText().toString());
        // Scrolling down and letting one second of main-looper time pass is what hides the bottom
        // bar.
        page.webView.scrollTo(0, 200);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, page.bottomBar.getVisibility());

        // The collection link is handled by the app, which starts the category screen with the
        // collection's id.
        assertTrue(StoreLinksTest.tap(page.webView, link(page, "collections")));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonCategoryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("gid://shopify/Collection/502", opened.getStringExtra("categoryId"));
    }

    @Test
    public void aUrlRowLoadsItsAddress() throws Exception {
        Theme3MainActivity main = Theme3ScreensTest.launch();
        CommonUrlFragment url = open(main, "Lookbook", CommonUrlFragment.class);
        assertEquals("https://belrito-demo.myshopify.com/pages/lookbook", shadowOf(url.webView).getLastLoadedUrl());
        // A URL row also makes the company image in the title bar visible.
        assertEquals(View.VISIBLE, main.companyIv.getVisibility());
    }

    @Test
    public void theLoyaltyRowShowsTheCustomersLoyaltyPage() throws Exception {
        // Signing in first gives the loyalty page a customer email to embed.
        signIn();
        Theme3MainActivity main = Theme3ScreensTest.launch();
        CommonLoyaltyFragment loyalty = open(main, "Rewards", CommonLoyaltyFragment.class);
        // The loyalty page is built as HTML with a base URL, so the test reads loadDataWithBaseURL
        // rather than the last loaded URL.
        waitFor(() -> shadowOf(loyalty.webView).getLastLoadDataWithBaseURL() != null);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(loyalty.webView).getLastLoadDataWithBaseURL();
        assertEquals("https://belrito-demo.myshopify.com", page.baseUrl);
        assertTrue(page.data.contains("data-token=\"yotpo-token-demo\""));
        assertTrue(page.data.contains("data-customer-email=\"jane@belrito.example\""));
    }

    @Test
    public void theBlogAPageLinksToLoadsItsSecondPageOnScroll() throws Exception {
        Theme3MainActivity main = Theme3ScreensTest.launch();
        CommonPageFragment page = aboutUs(main);
        assertTrue(StoreLinksTest.tap(page.webView, link(page, "blogs")));
        Intent[] opened = new Intent[1];
        // Peeking leaves the Intent queued. The assignment inside the lambda keeps it so the blog
        // screen can be built from it.
        waitFor(() -> (opened[0] = shadowOf(main).peekNextStartedActivity()) != null);
        CommonBlogActivity blog = Robolectric.buildActivity(CommonBlogActivity.class, opened[0]).setup().get();
        CommonBlogFragment posts = blog.blogFragment;
        // The first page brings ten posts, and hasNext being true means a second page is expected.
        waitFor(() -> posts.blogList.size() == 10 && !posts.isLoading);
        assertTrue(posts.hasNext);

        RecyclerView list = posts.recyclerView;
        // An exact 1000 by 300 size keeps only a few rows laid out, so scrolling by 10000 reaches
        // the list's end and triggers the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 300);
        list.scrollBy(0, 10000);
        // The second page adds one post, making 11 in all, and clears hasNext.
        waitFor(() -> posts.blogList.size() == 11);
        assertFalse(posts.hasNext);
        assertEquals(11, list.getAdapter().getItemCount());

        // Back at the top and laid out again, so that position 0 has a view holder to click.
        list.scrollToPosition(0);
        list.layout(0, 0, 1000, 300);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent article = shadowOf(blog).getNextStartedActivity();
        assertEquals(BlogArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("gid://shopify/Article/8011", article.getStringExtra("articleId"));
    }

    @Test
    public void anOrdersTrackingOpensItsTrackingPage() throws Exception {
        signIn();
        Theme3MainActivity main = Theme3ScreensTest.launch();
        CommonOrderFragment orders = open(main, "My orders", CommonOrderFragment.class);
        waitFor(() -> orders.recycler.getAdapter() != null);
        orders.recycler.measure(0, 0);
        orders.recycler.layout(0, 0, 1000, 3000);
        // The second order's track button is hidden, while the first order's is pressed below.
        assertEquals(View.GONE, orders.recycler.getChildAt(1).findViewById(R.id.trackButton).getVisibility());

        orders.recycler.getChildAt(0).findViewById(R.id.trackButton).performClick();
        Intent tracking = shadowOf(main).getNextStartedActivity();
        CommonOrderTrackInfoActivity page = Robolectric.buildActivity(CommonOrderTrackInfoActivity.class, tracking).setup().get();
        // The tracking screen loads the URL carried by the Intent.
        assertEquals("https://track.belrito.example/1Z999AA10123456784", shadowOf(page.webView).getLastLoadedUrl());

        // The order's own page tracks it too.
        orders.recycler.getChildAt(0).findViewById(R.id.orderContainer).performClick();
        // The order container opens the detail screen, whose own track button must start the
        // tracking screen with the same URL.
        CommonOrderDetailActivity detail = Robolectric.buildActivity(CommonOrderDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.trackButton).performClick();
        assertEquals(tracking.getStringExtra("trackingUrl"), shadowOf(detail).getNextStartedActivity().getStringExtra("trackingUrl"));
    }
}
