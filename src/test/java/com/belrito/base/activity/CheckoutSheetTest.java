/*
 * Tests a guest's orders screen and the online checkout sheet launched from the basket. checkout()
 * launches the main screen, adds one variant, opens the basket, picks the first payment row and
 * returns the presented CheckoutDialog, after checking that it loaded the current cart's checkout
 * URL. Each test ends the sheet with pay() or cancel() and then reads the outcome from the store
 * server, the app's cart lines and preferences, or the RB call log. orderScreen() also serves
 * CheckoutReviewTest for the orders screen reached after an order.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.StoreTest;
import com.belrito.base.fragment.CommonOrderFragment;
import com.belrito.base.model.AppConfig;
import com.belrito.base.service.BasketService;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.BelritoAlertDialogBuilder;
import com.belrito.theme3.Theme3ScreensTest;
import com.belrito.theme3.activity.Theme3MainActivity;
import com.shopify.checkoutsheetkit.CheckoutDialog;

import io.relevantbox.android.RB;
import io.relevantbox.android.model.ecommerce.Order;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import storefront.CartLine;

/** A guest's orders and checkout from the launcher: the basket presents the checkout sheet, whose processor hears how it ends. */
public class CheckoutSheetTest extends StoreTest {

    @Before
    public void signOut() {
        AppUtils.clearSession();
    }

    /**
     * Waits for the main screen's container to hold the orders fragment, then asserts the guest's
     * empty state: the empty layout shown, the progress hidden and no adapter on the list.
     */
    static CommonOrderFragment orderScreen(Theme3MainActivity main) throws InterruptedException {
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommonOrderFragment);
        CommonOrderFragment orders = (CommonOrderFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(View.VISIBLE, orders.emptyLayout.getVisibility());
        assertEquals(View.GONE, orders.progressBar.getVisibility());
        assertNull(orders.recycler.getAdapter());
        return orders;
    }

    @Test
    public void aGuestsOrderRowOpensTheEmptyOrderScreen() throws Exception {
        Theme3MainActivity main = Theme3ScreensTest.launch();
        // The row helper gives the menu position of My orders, which is then clicked as a tap on
        // the list would be.
        main.listView.performItemClick(null, Theme3ScreensTest.row(main, "My orders"), 0);
        orderScreen(main);
    }

    /** The basket opened from the launcher's cart button with one line in the cart, and its checkout, paid online, presented in the sheet. */
    static CheckoutDialog checkout(CommonBasketActivity[] basket) throws InterruptedException {
        // The basket goes back through the one-element array, because the method returns the sheet
        // and the tests need both.
        Theme3MainActivity main = Theme3ScreensTest.launch();
        BasketService.addToCart((results, success) -> { }, "gid://shopify/ProductVariant/100101", 1);
        waitFor(() -> BelritoApplication.getCartLines().size() == 1);
        main.cartButton.performClick();
        basket[0] = Robolectric.buildActivity(CommonBasketActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> basket[0].progressLayout.getVisibility() == View.GONE);
        basket[0].findViewById(R.id.checkoutButton).performClick();
        // The payment choice is an AlertDialog whose row 0 is the online checkout; picking it
        // presents the CheckoutDialog that the next wait looks for.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CheckoutDialog);
        CheckoutDialog sheet = (CheckoutDialog) ShadowDialog.getLatestDialog();
        // The sheet's web view must have loaded the checkoutUrl of the application's current cart.
        assertEquals(BelritoApplication.instance.currentCart.getField("checkoutUrl"), sheet.webView.url);
        return sheet;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCompletedCheckoutPlacesTheOrderThanksTheShopperOpensTheOrdersAndLeavesAnEmptyBasket() throws Exception {
        CommonBasketActivity[] basket = new CommonBasketActivity[1];
        CheckoutDialog sheet = checkout(basket);
        // The cart id is read before paying, because after the order the server cart under it is
        // gone.
        String cartId = AppUtils.getBasketId();
        sheet.pay();
        // The thank-you alert is a BelritoAlertDialogBuilder; once it shows, the paid order is in
        // the backend.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BelritoAlertDialogBuilder);
        Map<String, Object> order = ((List<Map<String, Object>>) server.store.backend.get("orders")).get(0);
        assertEquals("PAID", order.get("financialStatus"));
        assertEquals("gid://shopify/ProductVariant/100101",
                ((Map<String, Object>) ((List<Map<String, Object>>) order.get("lineItems")).get(0).get("variant")).get("id"));
        assertNull(server.store.carts.get(cartId));
        ((BelritoAlertDialogBuilder) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();

        // Confirming the thank-you alert starts the main screen with from=review and finishes the
        // basket.
        Intent home = shadowOf(basket[0]).getNextStartedActivity();
        assertEquals(Theme3MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("review", home.getStringExtra("from"));
        assertTrue(basket[0].isFinishing());
        Theme3MainActivity main = Robolectric.buildActivity(Theme3MainActivity.class, home).setup().get();
        orderScreen(main);
        // The dialog shown now is kept so the test can prove that reopening the emptied basket
        // adds no further dialog.
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        main.cartButton.performClick();
        CommonBasketActivity emptied = Robolectric.buildActivity(CommonBasketActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> emptied.progressLayout.getVisibility() == View.GONE);
        assertEquals(0, emptied.basketAdapter.getItemCount());
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aCompletedOrderReachesRelevantBoxWithItsTotalAndNoDiscount() throws Exception {
        CommonBasketActivity[] basket = new CommonBasketActivity[1];
        CheckoutDialog sheet = checkout(basket);
        // While an "sa" entry is in the integrations map, the order is expected in RB.calls;
        // finally removes it even if the wait fails, so it does not reach later tests.
        AppConfig.integrations.put("sa", new HashMap<>());
        // Earlier calls are cleared so the search finds this checkout's order.
        RB.calls.clear();
        try {
            sheet.pay();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof BelritoAlertDialogBuilder);
        } finally {
            AppConfig.integrations.remove("sa");
        }
        // Each recorded call is a list whose element 0 is the event name and element 2 is the
        // Order.
        Order order = (Order) RB.calls.stream().filter(call -> call.get(0).equals("orderSuccess")).findFirst().get().get(2);
        // 19.9 is the total for the single unit checkout() adds, and with no code applied the
        // discount is 0.
        assertEquals(19.9, order.totalAmount, 0.001);
        assertEquals(0.0, order.discountAmount, 0.001);
    }

    @Test
    public void aPayStepForACartTheStoreNoLongerHasClearsTheCheckoutAndReloadsTheBasket() throws Exception {
        CommonBasketActivity[] basket = new CommonBasketActivity[1];
        CheckoutDialog sheet = checkout(basket);
        // Removing the server cart after the sheet has opened makes pay() meet a cart the store no
        // longer has.
        server.store.carts.remove(AppUtils.getBasketId());
        sheet.pay();
        // The wait needs a dialog other than the sheet, and one that is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("invalid_cart", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitleTv)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.alertPositiveBtn).performClick();
        // Confirming the error stores checkoutException under checkoutStatus and shows the
        // basket's progress until the reload ends.
        assertEquals("checkoutException", BelritoApplication.instance.preferences.getString("checkoutStatus", null));
        assertEquals(View.VISIBLE, basket[0].progressLayout.getVisibility());
        waitFor(() -> basket[0].progressLayout.getVisibility() == View.GONE);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCancelledCheckoutReloadsTheCart() throws Exception {
        CommonBasketActivity[] basket = new CommonBasketActivity[1];
        CheckoutDialog sheet = checkout(basket);
        Map<String, Object> cart = server.store.carts.get(BelritoApplication.instance.currentCart.getId().value);
        ((List<Map<String, Object>>) cart.get("lines")).get(0).put("quantity", 3);
        sheet.cancel();
        waitFor(() -> Integer.valueOf(3).equals(((CartLine) BelritoApplication.getCartLines().get(0)).getField("quantity"))
                && basket[0].progressLayout.getVisibility() == View.GONE);
    }
}
