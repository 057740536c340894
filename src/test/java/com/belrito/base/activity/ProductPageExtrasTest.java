/*
 * Covers the product page's extra features and the category grid's quick-add sheet, each test
 * driving real screens through Robolectric against the shared test store server. Product pages
 * come from ProductPageMediaTest.productPage(); results are checked in the server's stored cart
 * through cartLines(), in the reviews adapter, or in the queue of started activities. Tests that
 * change shared state, such as the AppConfig.integrations map or stored subscription plans,
 * restore it in a finally block so later tests see the usual data. RecyclerViews are passed
 * through laidOut() before their children are clicked, and many steps idle the main looper so
 * fragment transactions and posted work complete before assertions.
 */
package com.belrito.base.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.StoreTest;
import com.belrito.base.fragment.ProductSubscriptionBottomSheetFragment;
import com.belrito.base.fragment.QuickAddToCartBottomSheetFragment;
import com.belrito.base.model.AppConfig;
import com.belrito.base.model.Product;
import com.belrito.base.model.ProductMeta;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.BelritoAlertDialogBuilder;
import com.belrito.theme3.Theme3ScreensTest;
import com.belrito.theme3.activity.Theme3MainActivity;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import data.ProductQueries;
import io.realm.Realm;
import io.swagger.client.model.ProductReview;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The product page's reviews, subscriptions, customizer, tracking, wishlist and sharing, and the grid's quick-add sheet with its variant info. */
public class ProductPageExtrasTest extends StoreTest {

    /**
     * Reads the server-side cart keyed by the app's basket id and returns an empty list when no
     * cart exists yet, so callers can wait on isEmpty() without a null check.
     */
    static List<?> cartLines() {
        Map<String, Object> cart = server.store.carts.get(AppUtils.getBasketId());
        return cart == null ? List.of() : (List<?>) cart.get("lines");
    }

    /**
     * Robolectric does not lay views out by itself; an unspecified measure and a 1000 by 1000
     * layout make the list bind and attach rows so getChildAt() returns them.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    @Test
    public void theReviewSummaryOpensTheListAndAWrittenReviewIsPostedAndListed() throws Exception {
        Theme3ProductDetailActivity page = ProductPageMediaTest.productPage();
        View summary = page.findViewById(R.id.ratingBarLinearLayoutRB);
        // The summary turns visible only once the rating data has loaded, so clicking it earlier
        // would do nothing.
        waitFor(() -> summary.getVisibility() == View.VISIBLE);
        summary.performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        // The product's test data has three reviews, which the summary passes on to the review
        // list.
        assertEquals(3L, ((ProductMeta) opened.getSerializableExtra("rating_summary")).reviewCount.longValue());
        CommonReviewListActivity list = Robolectric.buildActivity(CommonReviewListActivity.class, opened).setup().get();
        waitFor(() -> list.reviewAdapter.getItemCount() == 3);

        list.findViewById(R.id.sortButton).performClick();
        // Tapping the overlay closes the open sort panel; the second of idling lets the hide run
        // to completion before both views are checked.
        list.overlayView.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(list.overlayView.getVisibility() == View.GONE && list.bottomPanel.getVisibility() == View.GONE);

        list.findViewById(R.id.writeReviewButton).performClick();
        ShadowActivity.IntentForResult written = shadowOf(list).getNextStartedActivityForResult();
        CommonCreateReviewListActivity form = Robolectric.buildActivity(CommonCreateReviewListActivity.class, written.intent).setup().get();
        // Sending the empty form is expected to post nothing, so the list still shows the original
        // three reviews.
        form.findViewById(R.id.sendButton).performClick();
        assertEquals(3, list.reviewAdapter.getItemCount());
        ((RatingBar) form.findViewById(R.id.ratingBar)).setRating(4);
        form.nameInput.setText("Ida");
        form.titleInput.setText("Nice fit");
        form.commentInput.setText("True to size.");
        form.findViewById(R.id.sendButton).performClick();
        // A successful post shows this alert, and its positive button closes the form.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BelritoAlertDialogBuilder);
        ((BelritoAlertDialogBuilder) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        assertTrue(form.isFinishing());

        // The closed form's result has the list load its reviews again, the new one among them.
        shadowOf(list).receiveResult(written.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // Three existing reviews plus the new one gives four once the list has reloaded.
        waitFor(() -> list.reviewAdapter.getItemCount() == 4);
        ProductReview newest = (ProductReview) list.reviewAdapter.reviews.get(0);
        // Joining the fields lets one assertion check author, rating, title and the product the
        // review was posted for.
        assertEquals("Ida 4 Nice fit 1001", newest.author + " " + newest.rating + " " + newest.title + " " + newest.productId);
    }

    @Test
    public void aReviewSortPickedInTheSortPanelReloadsTheReviewsInThatOrder() throws Exception {
        Theme3ProductDetailActivity page = ProductPageMediaTest.productPage();
        View summary = page.findViewById(R.id.ratingBarLinearLayoutRB);
        waitFor(() -> summary.getVisibility() == View.VISIBLE);
        summary.performClick();
        CommonReviewListActivity list = Robolectric.buildActivity(CommonReviewListActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        waitFor(() -> list.reviewAdapter.getItemCount() == 3);
        // With the default order, review r3 comes first.
        assertEquals("r3", ((ProductReview) list.reviewAdapter.reviews.get(0)).id);

        list.findViewById(R.id.sortButton).performClick();
        // The third child of the sort panel is taken as the highest-rating option; its text is
        // checked first so a changed panel order fails clearly.
        TextView highest = (TextView) ((ViewGroup) list.bottomPanel).getChildAt(2);
        assertEquals("Highest rating", highest.getText().toString());
        highest.performClick();
        // After sorting by rating, r1 leads and r2 follows, and the list still holds three
        // reviews.
        waitFor(() -> list.reviewAdapter.getItemCount() == 3 && "r1".equals(((ProductReview) list.reviewAdapter.reviews.get(0)).id));
        assertEquals("r2", ((ProductReview) list.reviewAdapter.reviews.get(1)).id);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, list.bottomPanel.getVisibility());
    }

    @Test
    public void theCustomizeButtonOpensTheCustomizerWhosePageAddsItsLinesToTheBasket() throws Exception {
        Theme3ProductDetailActivity page = ProductPageMediaTest.productPage("gid://shopify/Product/2001");
        waitFor(() -> page.findViewById(R.id.variantInfoRv) != null);
        // Picking the second value row is what makes the customizer URL carry variant 200102 of
        // product 2001.
        laidOut(page.findViewById(R.id.variantInfoRv)).getChildAt(1).performClick();
        page.findViewById(R.id.customizeLy).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        CustomizeProductDetailActivity customizer = Robolectric.buildActivity(CustomizeProductDetailActivity.class, opened).setup().get();
        assertEquals("https://customizer.belrito.example/customize?productId=2001&variantId=200102",
                shadowOf(customizer.webView).getLastLoadedUrl());

        // The page hands over the customization's lines: their products are loaded, then all go into the basket.
        ((CustomizeProductDetailActivity.WebAppInterface) shadowOf(customizer.webView).getJavascriptInterface("Android"))
                .addLinesToCart("[{\"productId\":2001,\"variantId\":200102,\"quantity\":2},{\"productId\":1001,\"variantId\":100101,\"quantity\":1}]");
        // Handing over the lines is expected to close the customizer and open the basket.
        waitFor(customizer::isFinishing);
        assertEquals(CommonBasketActivity.class.getName(), shadowOf(customizer).getNextStartedActivity().getComponent().getClassName());
        // The JSON held two lines, one per product, so the cart holds two lines.
        assertEquals(2, cartLines().size());
        // The line for variant 200102 is found by its merchandise id, and its quantity must be the
        // 2 sent in the JSON.
        Map<?, ?> line = (Map<?, ?>) cartLines().stream().filter(l -> "gid://shopify/ProductVariant/200102"
                .equals(((Map<?, ?>) ((Map<?, ?>) l).get("merchandise")).get("id"))).findFirst().get();
        assertEquals(2, ((Number) line.get("quantity")).intValue());
    }

    @Test
    public void aReviewPageThatFailsToLoadIsToldInAnAlert() throws Exception {
        // Pointing the API client at a path the test server does not serve makes the review
        // request fail.
        BelritoApplication.instance.getApiClient().setBasePath(server.url() + "/api.belrito.example/gone");
        Intent intent = new Intent(BelritoApplication.instance, CommonReviewListActivity.class).putExtra("productId", "1001");
        CommonReviewListActivity list = Robolectric.buildActivity(CommonReviewListActivity.class, intent).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BelritoAlertDialogBuilder);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.alertMessageTv);
        assertEquals(list.getString(R.string.ann_error_has_occured), message.getText().toString());
        // The page counter stays at 0, so the failed request did not count a page as loaded.
        assertEquals(0, list.currentPage);
    }

    @Test
    public void aPickedSubscriptionPlanPutsTheLineInTheCartWithItsSellingPlan() throws Exception {
        Theme3ProductDetailActivity page = ProductPageMediaTest.productPage("gid://shopify/Product/3003");
        waitFor(() -> page.findViewById(R.id.variantInfoRv) != null);
        // Product 3003 has subscription plans, so the subscription row is shown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.subscriptionLy).getVisibility());
        // The first variant row picks variant 300301, the one that later goes into the cart.
        laidOut(page.findViewById(R.id.variantInfoRv)).getChildAt(0).performClick();
        page.findViewById(R.id.subscriptionLy).performClick();
        // Idling lets the sheet's fragment transaction commit so the tag lookup finds it.
        shadowOf(getMainLooper()).idle();
        ProductSubscriptionBottomSheetFragment sheet =
                (ProductSubscriptionBottomSheetFragment) page.getSupportFragmentManager().findFragmentByTag("subscription");
        RecyclerView plans = laidOut(sheet.recyclerView);
        // The first child is the header and the next two are plans priced 11.25 and 10.50.
        assertEquals("Subscribe and save", ((TextView) plans.getChildAt(0)).getText().toString());
        assertTrue(((TextView) plans.getChildAt(1).findViewById(R.id.priceTv)).getText().toString().contains("11.25"));
        assertTrue(((TextView) plans.getChildAt(2).findViewById(R.id.priceTv)).getText().toString().contains("10.50"));

        // Tapping the second plan is expected to add the line with SellingPlan/2 and then close
        // the sheet.
        plans.getChildAt(2).performClick();
        waitFor(() -> !cartLines().isEmpty());
        Map<?, ?> line = (Map<?, ?>) cartLines().get(0);
        assertEquals("gid://shopify/SellingPlan/2", line.get("sellingPlanId"));
        assertEquals("gid://shopify/ProductVariant/300301", ((Map<?, ?>) line.get("merchandise")).get("id"));
        waitFor(() -> sheet.isRemoving() || !sheet.isAdded());
    }

    @Test
    public void aSubscriptionWithoutPlansLeavesTheSubscriptionRowHidden() throws Exception {
        // The plans list is emptied in place on the stored product and refilled in finally, so
        // other tests still see the plans.
        List<String> plans = ProductQueries.getProduct(Realm.getDefaultInstance(), "gid://shopify/Product/3003").getSubscriptions().get(0).plans;
        // The copy is taken before clear() so the original plans can be put back.
        List<String> kept = List.copyOf(plans);
        plans.clear();
        try {
            Theme3ProductDetailActivity page = ProductPageMediaTest.productPage("gid://shopify/Product/3003");
            assertEquals(View.GONE, page.findViewById(R.id.subscriptionLy).getVisibility());
        } finally {
            plans.addAll(kept);
        }
    }

    @Test
    public void theStoriesWidgetsAddToCartPutsItsVariantInTheCart() throws Exception {
        // Turning on the Tolstoy integration for the product page makes it include the stories web
        // view; the entry is removed in finally.
        AppConfig.integrations.put("tolstoy", new HashMap<>(Map.of("enableOnPdp", "true")));
        try {
            Theme3ProductDetailActivity page = ProductPageMediaTest.productPage();
            WebView stories = page.findViewById(R.id.tolstoyWebview);
            ((ProductDetailJsBridge) shadowOf(stories).getJavascriptInterface("Android")).addToCart("1001", "gid://shopify/ProductVariant/100102");
            waitFor(() -> !cartLines().isEmpty());
            assertEquals("gid://shopify/ProductVariant/100102", ((Map<?, ?>) ((Map<?, ?>) cartLines().get(0)).get("merchandise")).get("id"));
            // Adding from the stories widget puts the variant in the cart without opening another
            // screen.
            assertNull(shadowOf(page).getNextStartedActivity());
        } finally {
            AppConfig.integrations.remove("tolstoy");
        }
    }

    /**
     * Opens Shop then Shirts from the main menu, waits for the three-product grid, and
     * long-presses the given row to open the quick-add sheet. Idling commits the sheet's
     * transaction so it can be found by its "quickAdd" tag.
     */
    static QuickAddToCartBottomSheetFragment quickAdd(int row) throws Exception {
        Theme3MainActivity main = Theme3ScreensTest.launch();
        main.listView.performItemClick(null, Theme3ScreensTest.row(main, "Shop"), 0);
        main.listView.performItemClick(null, Theme3ScreensTest.row(main, "Shirts"), 0);
        waitFor(() -> main.findViewById(R.id.recyclerView) != null);
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        laidOut(grid).getChildAt(row).performLongClick();
        shadowOf(getMainLooper()).idle();
        return (QuickAddToCartBottomSheetFragment) main.getSupportFragmentManager().findFragmentByTag("quickAdd");
    }

    /**
     * Returns the value list of the option at index type in the sheet's variant layout, laid out
     * so its rows can be clicked.
     */
    static RecyclerView values(QuickAddToCartBottomSheetFragment sheet, int type) {
        ViewGroup rows = sheet.requireView().findViewById(R.id.variant_layout);
        return laidOut(rows.getChildAt(type).findViewById(R.id.variantInfoRv));
    }

    @Test
    public void theVariantInfoSheetShowsTheVariantsDetailsAndThePhotoOpensTheGallery() throws Exception {
        QuickAddToCartBottomSheetFragment sheet = quickAdd(0);
        // The info icon on the second size value opens a details fragment tagged "sad" for that
        // variant.
        values(sheet, 0).getChildAt(1).findViewById(R.id.variantInfoTv).performClick();
        shadowOf(getMainLooper()).idle();
        Fragment info = sheet.requireActivity().getSupportFragmentManager().findFragmentByTag("sad");
        View view = info.requireView();
        assertEquals("M", ((TextView) view.findViewById(R.id.variantTitleTv)).getText().toString());
        assertTrue(((TextView) view.findViewById(R.id.priceTv)).getText().toString().contains("19.90"));
        // The details line joins the stock count and SKU, here 8 items and SKU CLASSI-2.
        assertEquals("8 in stock · SKU CLASSI-2", ((TextView) view.findViewById(R.id.variantQuantityTv)).getText().toString());
        view.findViewById(R.id.closeButton).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(!info.isAdded());

        // Tapping the product photo opens the gallery with from set to chooseVariant and position
        // 0.
        sheet.requireView().findViewById(R.id.productImage).performClick();
        Intent photos = shadowOf(sheet.requireActivity()).getNextStartedActivity();
        assertEquals(CommonShowPhotoActivity.class.getName() + " chooseVariant 0",
                photos.getComponent().getClassName() + " " + photos.getStringExtra("from") + " " + photos.getIntExtra("position", -1));
    }

    @Test
    public void quickAddPutsThePickedVariantInTheCart() throws Exception {
        QuickAddToCartBottomSheetFragment sheet = quickAdd(1);
        // Adding with no variant picked only highlights the option area and sends nothing to the
        // cart.
        sheet.requireView().findViewById(R.id.addtoCart).performClick();
        assertTrue(sheet.highlightView.getBackground() instanceof ColorDrawable);
        assertTrue(cartLines().isEmpty());

        values(sheet, 0).getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        // With size L picked, green (sold out in L) is faded.
        assertEquals(0.4f, values(sheet, 1).getChildAt(1).getAlpha(), 0.01f);
        // With size L and the first colour picked, the added line must be variant 100203, after
        // which the sheet closes.
        values(sheet, 1).getChildAt(0).performClick();
        sheet.requireView().findViewById(R.id.addtoCart).performClick();
        waitFor(() -> !sheet.isAdded());
        Map<?, ?> line = (Map<?, ?>) cartLines().get(0);
        assertEquals("gid://shopify/ProductVariant/100203", ((Map<?, ?>) line.get("merchandise")).get("id"));
    }

    /** A product stored without price, currency or image, as a search integration's results are. */
    static Theme3ProductDetailActivity unpricedProductPage() throws Exception {
        // Only id, name and store URL are set, leaving price, currency and image at their
        // defaults.
        Product product = new Product();
        product.id = "gid://shopify/Product/9001";
        product.name = "Gift Wrap";
        product.productUrl = "https://belrito-demo.myshopify.com/products/gift-wrap";
        ProductQueries.save(List.of(product));
        return ProductPageMediaTest.productPage(product.id);
    }

    @Test
    public void aProductWithoutPriceOrCurrencyIsTrackedAndWishlistedByTheTurnedOnIntegrations() throws Exception {
        AppConfig.integrations.put("branch", new HashMap<>());
        AppConfig.integrations.put("ga", new HashMap<>());
        // The analytics stub records each event; clearing it makes the last entry belong to this
        // test.
        List<Object[]> logged = FirebaseAnalytics.getInstance(BelritoApplication.instance).loggedEvents;
        logged.clear();
        Theme3ProductDetailActivity page = unpricedProductPage();
        // Idling half a second gives the page time to log view_item.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("view_item", logged.get(logged.size() - 1)[0]);

        page.findViewById(R.id.favoriteLv).performClick();
        Object[] wished = logged.get(logged.size() - 1);
        assertEquals("add_to_wishlist", wished[0]);
        // With no price stored, the wishlist event's value is 0.0.
        assertEquals(0.0, ((android.os.Bundle) wished[1]).getDouble("value"), 0.0);
    }

    @Test
    public void aSharedProductCarriesItsStorePageWhenTheShopSharesByStorePage() throws Exception {
        // With sharing by store page on, the shared text is the product name, a newline, then its
        // store URL.
        ProductQueries.getShopModel(Realm.getDefaultInstance()).shareUsingProductUrl = true;
        // with its image, once the image is loaded
        Theme3ProductDetailActivity page = ProductPageMediaTest.productPage();
        page.findViewById(R.id.share).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        // The started intent is a chooser; the share intent with the text sits in its
        // EXTRA_INTENT.
        Intent shared = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Classic White Tee\nhttps://belrito-demo.myshopify.com/products/classic-white-tee", shared.getStringExtra(Intent.EXTRA_TEXT));

        // without an image, straight away
        Theme3ProductDetailActivity plain = unpricedProductPage();
        plain.findViewById(R.id.share).performClick();
        shared = shadowOf(plain).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Gift Wrap\nhttps://belrito-demo.myshopify.com/products/gift-wrap", shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
