/*
 * Covers the launcher's first screen, which is built from the store's showcase rows, and what
 * those rows and the search entry points open. showcase launches the main activity, waits for the
 * showcase layout and copies each row's text into the caller's list. row finds a row by its text
 * so that a test can click it. searchScreen opens the search activity from the menu and builds it
 * from the recorded intent. The last test activates an integration in the store's initial data and
 * reloads, then undoes both changes in finally.
 */
package com.belrito.theme3;

import static android.os.Looper.getMainLooper;
import static com.belrito.theme3.Theme3ScreensTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.CaptureActivityPortrait;
import com.belrito.base.activity.CommonSearchFilterActivity;
import com.belrito.base.activity.CommonShowcaseUrlActivity;
import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.base.activity.ProductListActivity;
import com.belrito.base.model.AppConfig;
import com.belrito.theme3.activity.Theme3MainActivity;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import com.belrito.StoreTest;

/** The store's showcase, the launcher's first screen, the web page of a showcase entry, and the searches. */
public class ShowcaseScreensTest extends StoreTest {

    /**
     * The showcase loads after launch returns, hence the wait for its layout. Texts are added in
     * display order, every child is read as a TextView, and the same activity is returned.
     */
    public static Theme3MainActivity showcase(List<String> rows) throws Exception {
        Theme3MainActivity main = launch();
        waitFor(() -> main.findViewById(R.id.showcaseLayout) != null);
        LinearLayout layout = main.findViewById(R.id.showcaseLayout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            rows.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return main;
    }

    /**
     * Looks only at the direct children of the showcase layout; an unknown title throws an
     * AssertionError carrying that title.
     */
    public static View row(Theme3MainActivity main, String title) {
        LinearLayout layout = main.findViewById(R.id.showcaseLayout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (title.equals(((TextView) layout.getChildAt(i)).getText().toString())) {
                return layout.getChildAt(i);
            }
        }
        throw new AssertionError(title);
    }

    @Test
    public void theFirstScreenShowsTheShowcaseRowsAndACategoryEntryOpensItsCollection() throws Exception {
        List<String> rows = new ArrayList<>();
        Theme3MainActivity main = showcase(rows);
        assertEquals(List.of("Summer is here", "New Arrivals", "Lookbook", "Best sellers", "Ends soon"), rows);

        // A category entry puts a product grid into main itself, so no started intent is read
        // here.
        row(main, "New Arrivals").performClick();
        waitFor(() -> main.findViewById(R.id.recyclerView) != null);
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // Theme3ScreensTest.names lays the grid out tall enough for all three rows.
        assertEquals(List.of("Classic White Tee", "Striped Linen Shirt", "Canvas Sneaker"), Theme3ScreensTest.names(grid));
    }

    @Test
    public void aUrlEntryOpensItsPageWhichSharesItsAddressAndGoesBack() throws Exception {
        Theme3MainActivity main = showcase(new ArrayList<>());
        row(main, "Lookbook").performClick();
        // A URL entry instead starts a separate activity.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonShowcaseUrlActivity.class.getName(), opened.getComponent().getClassName());
        CommonShowcaseUrlActivity page = Robolectric.buildActivity(CommonShowcaseUrlActivity.class, opened).setup().get();
        // The page's web view loads the entry's link.
        assertEquals("https://belrito.example/pages/lookbook", page.webView.getUrl());

        page.findViewById(R.id.shareButton).performClick();
        // Sharing goes through a chooser. The actual share intent is the chooser's EXTRA_INTENT
        // extra, and it carries the page's address as text.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://belrito.example/pages/lookbook", share.getStringExtra(Intent.EXTRA_TEXT));

        // Scrolling down slides the bottom bar out; with a page to go back to, scrolling up brings
        // it back, and its back button returns.
        shadowOf(page.webView).pushEntryToHistory("https://belrito.example/pages/lookbook");
        // These two pushes only add entries to the shadow's history list, so the web view has a
        // page to go back to; no page is loaded.
        shadowOf(page.webView).pushEntryToHistory("https://belrito.example/pages/lookbook-2");
        page.webView.scrollTo(0, 200);
        // Idling for a second lets anything the scroll posted with a delay run before the bar's
        // visibility is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, page.bottomBar.getVisibility());
        // The upward scroll is checked without idling, so the bar must reappear at once.
        page.webView.scrollTo(0, 100);
        assertEquals(View.VISIBLE, page.bottomBar.getVisibility());
        page.findViewById(R.id.webBackButton).performClick();
        // The shadow counts goBack calls; one call means the bottom bar's back button went back
        // exactly once.
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());

        // The top back button finishes the page rather than going back in the web view.
        page.findViewById(R.id.backButton).performClick();
        assertTrue(page.isFinishing());
    }

    static CommonSearchFilterActivity searchScreen() throws Exception {
        Theme3MainActivity main = launch();
        main.listView.performItemClick(null, Theme3ScreensTest.row(main, "Search"), 0);
        // Gives whatever the menu click posted a second to run before the started intent is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent opened = shadowOf(main).getNextStartedActivity();
        // Class name and "from" extra are compared as one string, so a failure shows both values.
        assertEquals(CommonSearchFilterActivity.class.getName() + " MENU", opened.getComponent().getClassName() + " " + opened.getStringExtra("from"));
        return Robolectric.buildActivity(CommonSearchFilterActivity.class, opened).setup().get();
    }

    @Test
    public void theMenusSearchRowOpensTheSearchScreenWhoseResultOpensItsProduct() throws Exception {
        CommonSearchFilterActivity search = searchScreen();
        // Passing true submits the query as well as setting it.
        search.searchView.setQuery("leather", true);
        waitFor(() -> search.items.size() == 2);
        assertEquals(List.of("Leather Chelsea Boot", "Leather Belt"), Theme3ScreensTest.names(search.resultsView));
        // The second result, Leather Belt, opens product 3002.
        search.resultsView.getChildAt(1).performClick();
        Intent product = shadowOf(search).getNextStartedActivity();
        assertEquals(Theme3ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("gid://shopify/Product/3002", product.getStringExtra("productId"));
    }

    @Test
    public void aCodeScannedFromTheShowcaseOpensItsSearchResultsInTheGrid() throws Exception {
        Theme3MainActivity main = showcase(new ArrayList<>());
        main.findViewById(R.id.scanButton).performClick();
        // The scan button starts the capture activity for a result. The test answers that request
        // with RESULT_OK and the scanned text in SCAN_RESULT.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivityPortrait.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "leather"));

        // The scanned text opens ProductListActivity, which uses it as both title and search
        // query.
        Intent opened = shadowOf(main).getNextStartedActivity();
        ProductListActivity results = Robolectric.buildActivity(ProductListActivity.class, opened).setup().get();
        assertEquals("leather", ((TextView) results.findViewById(R.id.titleTv)).getText().toString());
        RecyclerView grid = results.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Leather Chelsea Boot", "Leather Belt"), Theme3ScreensTest.names(grid));
        // Search results get no search and sort header.
        assertEquals(View.GONE, results.findViewById(R.id.headerLy).getVisibility());
    }

    @Test
    public void aShopWithASearchIntegrationSearchesThroughItFromTheSearchScreen() throws Exception {
        // Finds the integration by name in the store's initial data and marks it active; the casts
        // are unchecked.
        List<Map<String, Object>> integrations = (List<Map<String, Object>>) ((Map<String, Object>) server.store.backend.get("initialData")).get("integrations");
        Map<String, Object> searchanise = integrations.stream().filter(i -> "searchanise".equals(i.get("name"))).findFirst().get();
        searchanise.put("active", true);
        try {
            // Reloads after the flag change, so the screens below work with the changed initial
            // data.
            load();
            CommonSearchFilterActivity search = searchScreen();
            search.searchView.setQuery("leather", true);
            // With the integration active, submitting the query starts
            // IntegrationSearchFilterActivity instead of filling the search screen's own list.
            Intent opened = shadowOf(search).getNextStartedActivity();
            IntegrationSearchFilterActivity results = Robolectric.buildActivity(IntegrationSearchFilterActivity.class, opened).setup().get();
            RecyclerView grid = results.findViewById(R.id.recyclerView);
            waitFor(() -> grid.getAdapter().getItemCount() == 2);
            assertEquals(List.of("Leather Chelsea Boot", "Leather Belt"), Theme3ScreensTest.names(grid));
            // The response's totalItems and the parsed product list both match the two leather
            // products.
            assertEquals(2, results.responseJson.getInt("totalItems"));
            assertEquals(2, results.productList.size());
        } finally {
            // Resets both the store flag and the app's integration entry, so later searches take
            // the plain path again.
            searchanise.put("active", false);
            AppConfig.integrations.remove("searchanise");
        }
    }
}
