/*
 * Exercises shopper screens against a local StoreServer that the whole class shares. The screens
 * are the review list's load, reload and sort panel; the search screen's filters, count and
 * clearing; the basket's quantity dialog; the variant screen's stepper; and the web customizer's
 * add-to-cart bridge. Each test builds its activity with Robolectric and waits with waitFor for
 * the asynchronous load to settle, mostly by watching a loading or progress view turn GONE, before
 * it asserts. The basket and customizer tests read the result from BelritoApplication's cart
 * lines.
 */
package com.belrito.base.activity;

import static com.belrito.base.activity.CommonBasketActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.util.BelritoAlertDialogBuilder;
import com.belrito.base.util.ServerSettings;

import com.belrito.base.model.CategoryItem;
import com.belrito.base.model.Product;
import com.belrito.base.model.ShopSettings;
import com.belrito.base.model.TagItem;

import data.ProductQueries;
import io.swagger.client.model.ProductReview;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import server.StoreServer;
import storefront.CartLine;
import storefront.ProductVariant;

/** The review list and the search screen against the local store. */
@RunWith(RobolectricTestRunner.class)
public class ShopperListsTest {
    /**
     * Started once before all tests and stopped after them.
     */
    private static StoreServer server;

    @BeforeClass
    public static void start() {
        server = StoreServer.start();
        // Must come before any screen loads, so that its requests reach the local server.
        ServerSettings.pointAt(server.url());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void theReviewListLoadsTheProductsReviewsAndReloadsThemWithoutDoubling() throws Exception {
        Intent intent = new Intent(BelritoApplication.instance, CommonReviewListActivity.class);
        // Here the product id is a plain number, not a global id.
        intent.putExtra("productId", "1001");
        CommonReviewListActivity list = Robolectric.buildActivity(CommonReviewListActivity.class, intent).setup().get();
        waitFor(() -> list.loadingView.getVisibility() == View.GONE);
        // Three reviews are loaded, matching the reported total, on page 1, with "r3" first.
        assertEquals(3, list.reviewAdapter.getItemCount());
        assertEquals(3, list.totalReviewCount);
        assertEquals(1, list.currentPage);
        assertEquals("r3", ((ProductReview) list.reviewAdapter.reviews.get(0)).id);

        // Reload shows the loading view at once. When it finishes the count is 3 again, not 6, so
        // a reload replaces the list instead of appending to it.
        list.findViewById(R.id.reloadButton).performClick();
        assertEquals(View.VISIBLE, list.loadingView.getVisibility());
        waitFor(() -> list.loadingView.getVisibility() == View.GONE);
        assertEquals(3, list.reviewAdapter.getItemCount());

        // Sort opens the bottom panel with the overlay shown behind it.
        list.findViewById(R.id.sortButton).performClick();
        assertTrue(list.bottomPanel.getVisibility() == View.VISIBLE && list.overlayView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aSubmittedSearchDropsCategoryFiltersKeepsTagsAndAClearedTextEmptiesTheResults() throws Exception {
        ShopSettings settings = new ShopSettings();
        settings.id = "1";
        ProductQueries.saveSettings(settings);
        CommonSearchFilterActivity search = Robolectric.buildActivity(CommonSearchFilterActivity.class).setup().get();
        CategoryItem shirts = new CategoryItem();
        shirts.name = "Shirts";
        // A category and a tag are both set before submitting; only the tag is expected to
        // survive, as the single "#cotton" chip.
        search.filterItems.add(shirts);
        search.filterItems.add(new TagItem("cotton"));
        // true submits the query, which starts the search.
        search.searchView.setQuery("summer", true);
        waitFor(() -> search.items.size() == 1);
        assertEquals("Classic White Tee", ((Product) search.items.get(0)).getName());
        assertEquals("1 items", search.itemCountText.getText().toString());
        assertEquals(View.VISIBLE, search.filterBar.getVisibility());
        // The filter bar is measured and laid out at a fixed size so that its children can be
        // counted.
        search.filterBar.measure(0, 0);
        search.filterBar.layout(0, 0, 1000, 100);
        assertEquals(1, search.filterBar.getChildCount());
        assertEquals("#cotton", ((TextView) search.filterBar.getChildAt(0)).getText().toString());

        // With no filters, "summer" matches three products, and the filter bar hides.
        search.filterItems.clear();
        search.searchView.setQuery("summer", true);
        waitFor(() -> search.items.size() == 3);
        assertEquals(View.GONE, search.filterBar.getVisibility());

        // Clearing the text without submitting empties the results and the count at once, with no
        // wait.
        search.searchView.setQuery("", false);
        assertEquals(0, search.items.size());
        assertEquals("", search.itemCountText.getText().toString());
    }

    @Test
    public void aQuantityTypedInTheBasketsDialogIsSentForTheLineAndAnOutOfRangeOneIsNotTaken() throws Exception {
        CommonBasketActivity basket = Robolectric.buildActivity(CommonBasketActivity.class).setup().get();
        waitFor(() -> basket.progressLayout.getVisibility() == View.GONE);
        // Turning route protection on with variant 100101 puts one line in the cart. The local
        // list is then cleared, so a fresh basket has to reload that line to get a first row.
        basket.routeProtectionVariantId = "gid://shopify/ProductVariant/100101";
        basket.routeProtectionCheckBox.setChecked(true);
        waitFor(() -> BelritoApplication.getCartLines().size() == 1);
        BelritoApplication.getCartLines().clear();
        CommonBasketActivity reopened = Robolectric.buildActivity(CommonBasketActivity.class).setup().get();
        waitFor(() -> reopened.progressLayout.getVisibility() == View.GONE);
        reopened.recyclerView.measure(0, 0);
        // Laid out by hand so that row 0 exists and can be clicked.
        reopened.recyclerView.layout(0, 0, 1000, 1000);

        reopened.recyclerView.getChildAt(0).findViewById(R.id.quantityText).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText amount = dialog.findViewById(R.id.dialogEt);
        // 2000000 is out of range, and the field refuses it and stays empty; 5 is taken and
        // applied.
        amount.setText("2000000");
        assertEquals("", amount.getText().toString());
        amount.setText("5");
        dialog.findViewById(R.id.dialogApplyBtn).performClick();
        assertFalse(dialog.isShowing());
        waitFor(() -> reopened.progressLayout.getVisibility() == View.GONE);
        // The applied quantity is read from the cart line after the update finishes.
        assertEquals(5, ((CartLine) BelritoApplication.getCartLines().get(0)).getField("quantity"));
    }

    @Test
    public void theVariantScreensQuantityNeverGoesBelowOneAndItsBasketButtonOpensTheBasket() {
        ChooseVariantActivity screen = Robolectric.buildActivity(ChooseVariantActivity.class).setup().get();
        // The count starts at 1. Plus makes it 2, the first minus makes it 1, and the second minus
        // leaves it at 1.
        screen.findViewById(R.id.plusButton).performClick();
        assertEquals("2", screen.quantityText.getText().toString());
        screen.findViewById(R.id.minusButton).performClick();
        screen.findViewById(R.id.minusButton).performClick();
        assertEquals("1", screen.quantityText.getText().toString());
        screen.findViewById(R.id.basketButton).performClick();
        assertEquals(CommonBasketActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Fetches the object the web view exposes to page scripts as "Android", so tests call
     * addToCart the way the page would.
     */
    static CustomizeProductDetailActivity.WebAppInterface customizerPage(CustomizeProductDetailActivity screen) {
        return (CustomizeProductDetailActivity.WebAppInterface) shadowOf(screen.webView).getJavascriptInterface("Android");
    }

    @Test
    public void theCustomizersProductGoesIntoTheBasketAndAnUnknownOneShowsAnErrorThatClosesTheScreen() throws Exception {
        CustomizeProductDetailActivity screen = Robolectric.buildActivity(CustomizeProductDetailActivity.class).setup().get();
        // Numeric product 1001 and variant 100102; the cart line then holds the variant's global
        // id.
        customizerPage(screen).addToCart(1001, 100102);
        // The progress dialog shows while the request runs, and it is gone once the screen
        // finishes and opens the basket.
        assertTrue(screen.progressDialog.isShowing());
        waitFor(screen::isFinishing);
        assertFalse(screen.progressDialog.isShowing());
        assertEquals("gid://shopify/ProductVariant/100102", ((ProductVariant) ((CartLine) BelritoApplication.getCartLines().get(0)).getMerchandise()).getId().value);
        assertEquals(CommonBasketActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        CustomizeProductDetailActivity unknown = Robolectric.buildActivity(CustomizeProductDetailActivity.class).setup().get();
        // Product 9999 is unknown: an error dialog appears, and its positive button closes the
        // screen.
        customizerPage(unknown).addToCart(9999, 1);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BelritoAlertDialogBuilder);
        ((BelritoAlertDialogBuilder) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        assertTrue(unknown.isFinishing());
    }
}
