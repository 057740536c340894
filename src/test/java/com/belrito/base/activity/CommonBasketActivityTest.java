/*
 * Tests the basket screen against a StoreServer started once for the class, with ServerSettings
 * pointed at its URL. Unlike the StoreTest-based tests, it has its own waitFor, which polls a
 * condition while draining the main looper, and builds CommonBasketActivity directly. Tests either
 * call BasketService with BasketCallback objects bound to a basket, or invoke a callback or
 * DialogResultRunnable by hand. They then read the screen's views, BelritoApplication's cart lines
 * or the server's maps.
 */
package com.belrito.base.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.model.AppConfig;
import com.belrito.base.service.BasketService;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.ServerSettings;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import server.StoreServer;
import storefront.CartLine;

/** The basket screen against the local store: its callbacks fill it from the cart and report errors. */
@RunWith(RobolectricTestRunner.class)
public class CommonBasketActivityTest {
    /**
     * The server is shared by every test in the class; start creates it before the first test, and
     * stop ends it after the last.
     */
    private static StoreServer server;

    @BeforeClass
    public static void start() {
        server = StoreServer.start();
        // Pointing ServerSettings at the local URL comes before any basket is built, so every
        // request reaches this server.
        ServerSettings.pointAt(server.url());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * Polls up to 500 times with a 20 ms sleep each round, about 10 seconds, idling the main
     * looper between checks so posted callbacks run; the final assert fails the test if the
     * condition never held.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Builds the basket through setup and waits for its progress layout to hide, which marks the
     * end of the cart load.
     */
    private static CommonBasketActivity openBasket() throws InterruptedException {
        CommonBasketActivity basket = Robolectric.buildActivity(CommonBasketActivity.class).setup().get();
        waitFor(() -> basket.progressLayout.getVisibility() == View.GONE);
        return basket;
    }

    /**
     * Reads the text of one view inside the recycler's child at the given position; the child
     * exists only after the recycler has been measured and laid out.
     */
    private static String row(CommonBasketActivity basket, int position, int view) {
        View row = basket.recyclerView.getChildAt(position);
        return ((TextView) row.findViewById(view)).getText().toString();
    }

    @Test
    public void aVariantAddedToTheCartIsReadBackAndItsQuantityRaisedOnTheBasketScreen() throws Exception {
        CommonBasketActivity basket = openBasket();
        assertEquals(0, basket.basketAdapter.getItemCount());

        // With routeProtectionVariantId set to a store variant, checking the box adds that
        // variant, giving the cart a line without opening a product screen.
        basket.routeProtectionVariantId = "gid://shopify/ProductVariant/100101";
        basket.routeProtectionCheckBox.setChecked(true);
        waitFor(() -> BelritoApplication.getCartLines().size() == 1);

        // Clearing the in-memory lines makes the reopened basket read them back from the server.
        BelritoApplication.getCartLines().clear();
        CommonBasketActivity reopened = openBasket();
        // Robolectric lays out nothing on its own, so measure and layout create the rows that
        // row() reads.
        reopened.recyclerView.measure(0, 0);
        reopened.recyclerView.layout(0, 0, 1000, 1000);
        assertEquals(1, reopened.basketAdapter.getItemCount());
        assertTrue(row(reopened, 0, R.id.titleText).startsWith("Classic White Tee"));
        assertEquals("1", row(reopened, 0, R.id.quantityText));
        assertTrue(reopened.totalText.getText().length() > 0);

        // The plus button raises the line from 1 to 2 through the store, which the app's cart line
        // then reflects.
        reopened.recyclerView.getChildAt(0).findViewById(R.id.plusButton).performClick();
        waitFor(() -> reopened.progressLayout.getVisibility() == View.GONE);
        assertEquals(2, ((CartLine) BelritoApplication.getCartLines().get(0)).getField("quantity"));

        // Unchecking the box on the first basket removes the variant again, leaving the cart
        // empty.
        basket.routeProtectionCheckBox.setChecked(false);
        waitFor(() -> BelritoApplication.getCartLines().isEmpty());
    }

    @Test
    public void backInFrontTheBasketShowsWhatWasAddedToTheCartMeanwhile() throws Exception {
        ActivityController<CommonBasketActivity> controller = Robolectric.buildActivity(CommonBasketActivity.class).setup();
        CommonBasketActivity basket = controller.get();
        waitFor(() -> basket.progressLayout.getVisibility() == View.GONE);
        // With an empty cart, the total text is blank.
        assertEquals("", basket.totalText.getText().toString());

        // While the basket is stopped, an add to the cart leaves its total blank; only restart and
        // resume make it reload and show the line.
        controller.pause().stop();
        boolean[] added = new boolean[1];
        BasketService.addToCart((results, success) -> added[0] = success, "gid://shopify/ProductVariant/100101", 1);
        waitFor(() -> added[0]);
        assertEquals("", basket.totalText.getText().toString());

        controller.restart().resume();
        waitFor(() -> basket.totalText.getText().length() > 0 && basket.progressLayout.getVisibility() == View.GONE);
        basket.recyclerView.measure(0, 0);
        basket.recyclerView.layout(0, 0, 1000, 1000);
        assertTrue(row(basket, 0, R.id.titleText).startsWith("Classic White Tee"));
    }

    @Test
    public void aLinesRemoveButtonTakesItOutOfTheCart() throws Exception {
        CommonBasketActivity basket = openBasket();
        // The callback is bound to this basket, so the add's result fills its total, which the
        // next wait polls.
        BasketService.addToCart(new BasketCallback(basket, 9), "gid://shopify/ProductVariant/100101", 1);
        waitFor(() -> basket.totalText.getText().length() > 0);
        basket.recyclerView.measure(0, 0);
        basket.recyclerView.layout(0, 0, 1000, 1000);
        basket.recyclerView.getChildAt(0).findViewById(R.id.removeButton).performClick();
        waitFor(() -> BelritoApplication.getCartLines().isEmpty() && basket.progressLayout.getVisibility() == View.GONE);
        assertEquals(0, basket.basketAdapter.getItemCount());
    }

    @Test
    public void aDiscountCodeLowersTheTotal() throws Exception {
        CommonBasketActivity basket = openBasket();
        BasketService.addToCart(new BasketCallback(basket, 9), "gid://shopify/ProductVariant/100101", 2);
        waitFor(() -> basket.totalText.getText().length() > 0);
        String total = basket.totalText.getText().toString();

        // The discount button opens the code entry; applying a code hides it again once the
        // request ends.
        basket.findViewById(R.id.discountButton).performClick();
        assertEquals(View.VISIBLE, basket.discountLayout.getVisibility());
        basket.discountInput.setText("WELCOME10");
        basket.findViewById(R.id.applyDiscountButton).performClick();

        waitFor(() -> basket.progressLayout.getVisibility() == View.GONE);
        assertEquals(View.GONE, basket.discountLayout.getVisibility());
        // Before the code the total equalled the subtotal, so the old total must now read as the
        // subtotal and the new total must be lower.
        assertEquals(basket.subtotalText.getText().toString(), total);
        // Every character but digits and dots is stripped before parsing, so a shown 1,234.50 with
        // a currency sign becomes 1234.50.
        assertTrue(AppUtils.parsePrice(basket.totalText.getText().toString().replaceAll("[^0-9.]", ""))
                < AppUtils.parsePrice(total.replaceAll("[^0-9.]", "")));
    }

    @Test
    public void aDiscountCodesRemoveButtonTakesItOffTheCart() throws Exception {
        CommonBasketActivity basket = openBasket();
        BasketService.addToCart(new BasketCallback(basket, 9), "gid://shopify/ProductVariant/100101", 1);
        waitFor(() -> basket.totalText.getText().length() > 0);
        // The code is set on the application and sent with updateCheckout, after which the basket
        // shows one code row with its own remove button.
        BelritoApplication.instance.setDiscountCode("WELCOME10", true);
        BasketService.updateCheckout(basket, new BasketCallback(basket, 4));
        waitFor(() -> basket.discountCodesLayout.getChildCount() == 1);

        basket.discountCodesLayout.getChildAt(0).findViewById(R.id.removeButton).performClick();
        waitFor(() -> basket.discountCodesLayout.getChildCount() == 0 && basket.progressLayout.getVisibility() == View.GONE);
        // After the removal, the server node's discountCodes is an empty list and the total falls
        // back to the subtotal.
        assertEquals(java.util.List.of(), server.store.nodes.get(AppUtils.getBasketId()).get("discountCodes"));
        assertEquals(basket.subtotalText.getText().toString(), basket.totalText.getText().toString());
    }

    @Test
    public void aRouteProtectionPriceForARouteProductTheStoreLacksHidesTheProtection() throws Exception {
        CommonBasketActivity basket = openBasket();
        // The route product id is one the store lacks, and the callback is called directly with a
        // price, so the protection row must hide.
        AppConfig.integrations.put("route", new HashMap<>(Map.of("productId", "gid://shopify/Product/route")));
        try {
            new BasketCallback(basket, 8).onResult(new Object[]{"19.90"}, true);
        } finally {
            AppConfig.integrations.remove("route");
        }
        assertEquals(View.GONE, basket.routeProtectionLayout.getVisibility());
    }

    @Test
    public void aBasketFailureWithoutAMessageShowsTheGenericErrorAndClosesTheProgress() throws Exception {
        CommonBasketActivity basket = openBasket();
        // A plain AlertDialog is shown as the progress that the runnable must dismiss.
        AlertDialog progress = new AlertDialog.Builder(basket).create();
        progress.show();
        // A failed result with an empty value array carries no message, so the generic error text
        // is shown.
        new DialogResultRunnable(basket, false, new Object[0], progress).run();
        assertFalse(progress.isShowing());
        assertEquals(basket.getString(R.string.ann_error_has_occured),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertMessageTv)).getText().toString());
    }

    @Test
    public void aLostCartAndARefusedQuantityChangeShowTheirErrors() throws Exception {
        // A stored basket id that the server has no cart for makes the basket's load fail with the
        // generic error.
        BelritoApplication.instance.preferences.edit().putString("basketId", "gid://shopify/Cart/none").commit();
        CommonBasketActivity lost = openBasket();
        assertEquals(lost.getString(R.string.ann_error_has_occured),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertMessageTv)).getText().toString());
        // Dismissing the first alert keeps the later wait from seeing it as still showing.
        ShadowDialog.getLatestDialog().dismiss();

        CommonBasketActivity basket = openBasket();
        // A fresh cart is created so the quantity update reaches a cart the store has.
        BasketService.createCart(new BasketCallback(basket, 0));
        waitFor(() -> BelritoApplication.instance.currentCart != null);

        // Updating a line id that the cart does not hold brings back the store's message, shown
        // word for word in the alert.
        BasketService.updateQuantity(new BasketCallback(basket, 2), "gid://shopify/CartLine/none", 3);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("The merchandise line was not found",
                ((TextView) alert.findViewById(R.id.alertMessageTv)).getText().toString());
    }
}
