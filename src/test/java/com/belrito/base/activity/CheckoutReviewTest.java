/*
 * Tests a guest's basket and the app's own checkout against the test store, driving each screen's
 * views directly. basket() launches the main screen, adds two of one variant and opens the basket;
 * cashOnDelivery() and noteScreen() build on it by clicking through and building the next activity
 * from its started intent. The tests then check results both on screen and in the server's cart,
 * order and backend maps, keyed by the basket id AppUtils holds. The session is cleared before
 * each test, so every test runs as a guest.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.StoreTest;
import com.belrito.base.fragment.CommonReviewFragment;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.service.BasketService;
import com.belrito.base.util.AppUtils;
import com.belrito.theme3.Theme3ScreensTest;
import com.belrito.theme3.activity.Theme3MainActivity;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A guest's basket: the order note, a refused discount code, and cash on delivery through the app's checkout (address suggestions, review, order). */
public class CheckoutReviewTest extends StoreTest {

    @Before
    public void signOut() {
        // Clearing the session before each test makes every test run without a signed-in customer.
        AppUtils.clearSession();
    }

    /** The basket opened from the launcher's cart button, with two of one variant in the cart. */
    static CommonBasketActivity basket() throws InterruptedException {
        Theme3MainActivity main = Theme3ScreensTest.launch();
        // The add's callback ignores its result; instead the app's cart lines are polled, because
        // addToCart completes asynchronously.
        BasketService.addToCart((results, success) -> { }, "gid://shopify/ProductVariant/100101", 2);
        waitFor(() -> BelritoApplication.getCartLines().size() == 1);
        main.cartButton.performClick();
        // The cart button only starts an intent, so Robolectric builds the basket from it to give
        // the test the activity itself.
        CommonBasketActivity basket = Robolectric.buildActivity(CommonBasketActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The progress layout hides once the basket's load ends; only then are its totals and rows
        // ready to read.
        waitFor(() -> basket.progressLayout.getVisibility() == View.GONE);
        return basket;
    }

    /** The basket's checkout, paid on delivery: the payment sheet's second row opens the app's checkout. */
    static CommonCheckoutActivity cashOnDelivery() throws InterruptedException {
        CommonBasketActivity basket = basket();
        basket.findViewById(R.id.checkoutButton).performClick();
        // Idling the main looper runs the work the click posted, so the payment choice dialog
        // exists before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 1 of the payment sheet must be cash on delivery; row 0 is the online checkout that
        // CheckoutSheetTest uses.
        assertEquals("Cash on delivery", sheet.getListView().getAdapter().getItem(1));
        // performItemClick with a null view fires the list's item click listener for position 1,
        // as a tap would.
        sheet.getListView().performItemClick(null, 1, 1);
        return Robolectric.buildActivity(CommonCheckoutActivity.class, shadowOf(basket).getNextStartedActivity()).setup().get();
    }

    /**
     * Opens the basket and presses its order note button, returning the note screen built from the
     * started intent.
     */
    static CommonOrderNoteActivity noteScreen() throws InterruptedException {
        CommonBasketActivity basket = basket();
        basket.findViewById(R.id.orderNoteButton).performClick();
        return Robolectric.buildActivity(CommonOrderNoteActivity.class, shadowOf(basket).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aNoteTypedInTheNoteScreenIsOnTheCart() throws Exception {
        CommonOrderNoteActivity note = noteScreen();
        note.noteInput.setText("Leave it at the door");
        note.findViewById(R.id.saveButton).performClick();
        // The note screen finishes once the save has gone through; the note is then read from the
        // server's cart map under the stored basket id.
        waitFor(note::isFinishing);
        assertEquals("Leave it at the door", server.store.carts.get(AppUtils.getBasketId()).get("note"));
    }

    @Test
    public void aNoteForACartTheStoreNoLongerHasIsTold() throws Exception {
        CommonOrderNoteActivity note = noteScreen();
        // Removing the cart on the server after the screen has opened makes the save reach a cart
        // the store no longer has.
        server.store.carts.remove(AppUtils.getBasketId());
        note.noteInput.setText("Gift wrap");
        note.findViewById(R.id.saveButton).performClick();
        // The loading view hides when the failed request ends; the alert shows the store's error
        // text as given, and the screen does not finish.
        waitFor(() -> note.loadingView.getVisibility() == View.GONE);
        assertEquals("The specified cart does not exist.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertMessageTv)).getText().toString());
        assertFalse(note.isFinishing());
    }

    @Test
    public void aDiscountCodeTheStoreDoesNotApplyIsRefusedWithAMessage() throws Exception {
        CommonBasketActivity basket = basket();
        // The total is captured before the code is applied, so it can be compared after the
        // refusal.
        String total = basket.totalText.getText().toString();
        basket.findViewById(R.id.discountButton).performClick();
        basket.discountInput.setText("NOSUCHCODE");
        basket.findViewById(R.id.applyDiscountButton).performClick();
        waitFor(() -> basket.progressLayout.getVisibility() == View.GONE);
        assertEquals(basket.getString(R.string.application_alert_message_discount_invalid),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertMessageTv)).getText().toString());
        // No code entry is added and the total is unchanged, so a refused code leaves the basket
        // as it was.
        assertEquals(0, basket.discountCodesLayout.getChildCount());
        assertEquals(total, basket.totalText.getText().toString());
    }

    @Test
    public void aPickedAddressSuggestionFillsTheStreetCityAndPostcode() throws Exception {
        // On the checkout's first step, the fragment in checkoutContainer is the shipping form.
        CommonShippingFragment form = (CommonShippingFragment) cashOnDelivery().getSupportFragmentManager().findFragmentById(R.id.checkoutContainer);
        form.address1Input.setText("harbour");
        // Typing part of a street fetches suggestions, and the test waits until exactly one is
        // listed.
        waitFor(() -> form.address1Input.getAdapter().getCount() == 1);
        // getView builds the suggestion's row against a throwaway parent, and clicking that row
        // picks it; the fields fill asynchronously, hence the wait on the city.
        form.address1Input.getAdapter().getView(0, null, new FrameLayout(form.getContext())).performClick();
        waitFor(() -> form.cityInput.getText().length() > 0);
        // The typed text is replaced by the suggestion's full street line, and the city and
        // postcode come from the same suggestion.
        assertEquals("12 Harbour Street", form.address1Input.getText().toString());
        assertEquals("Portland", form.cityInput.getText().toString());
        assertEquals("97201", form.zipInput.getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theReviewStepShowsTheCartsLinesAndTotalAndPlacesTheOrder() throws Exception {
        CommonCheckoutActivity checkout = cashOnDelivery();
        CommonShippingFragment form = (CommonShippingFragment) checkout.getSupportFragmentManager().findFragmentById(R.id.checkoutContainer);
        // Every field the form asks for is filled before continue; once the form is accepted, the
        // review fragment replaces it in the same container.
        form.emailInput.setText("guest@example.com");
        form.nameInput.setText("Ann Guest");
        form.address1Input.setText("Main Street 1");
        form.cityInput.setText("Amsterdam");
        form.zipInput.setText("1011");
        form.countryInput.setText("Netherlands");
        form.continueButton.performClick();
        waitFor(() -> checkout.getSupportFragmentManager().findFragmentById(R.id.checkoutContainer) instanceof CommonReviewFragment);

        CommonReviewFragment review = (CommonReviewFragment) checkout.getSupportFragmentManager().findFragmentById(R.id.checkoutContainer);
        String cartId = AppUtils.getBasketId();
        // The expected total is read from the server cart's cost.totalAmount, so no price is
        // hard-coded in the test.
        Map<String, Object> total = (Map<String, Object>) ((Map<String, Object>) server.store.carts.get(cartId).get("cost")).get("totalAmount");
        assertEquals(1, review.linesLayout.getChildCount());
        // Two units of one variant form a single line, whose text carries the quantity as " x 2 ".
        assertTrue(((TextView) review.linesLayout.getChildAt(0)).getText().toString().contains(" x 2 "));
        assertEquals(View.VISIBLE, review.contentView.getVisibility());
        // The struck text holds the cart total formatted in USD.
        assertEquals(AppUtils.formatPrice((String) total.get("amount"), "USD"), review.struckText.getText().toString());

        review.completeButton.performClick();
        // Placing the order starts the next screen; after that, the order is read from the store
        // backend's orders list.
        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        List<Map<String, Object>> orders = (List<Map<String, Object>>) server.store.backend.get("orders");
        Map<String, Object> order = orders.get(0);
        assertEquals("guest@example.com", order.get("email"));
        // The order's total equals the cart total read before ordering, and its one line keeps
        // quantity 2.
        assertEquals(total.get("amount"), ((Map<String, Object>) order.get("totalPrice")).get("amount"));
        assertEquals(2, ((List<Map<String, Object>>) order.get("lineItems")).get(0).get("quantity"));
        // After the order, the store cart is gone and the app's basket id is null or empty.
        assertNull(server.store.carts.get(cartId));
        Intent orderScreen = shadowOf(checkout).getNextStartedActivity();
        // The started intent carries from=review, and building the main screen from it must land
        // on the guest's empty orders screen.
        assertEquals("review", orderScreen.getStringExtra("from"));
        assertTrue(AppUtils.getBasketId() == null || AppUtils.getBasketId().isEmpty());
        // the main screen stays on My orders, past the menu's delay
        Theme3MainActivity main = Robolectric.buildActivity(Theme3MainActivity.class, orderScreen).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        CheckoutSheetTest.orderScreen(main);
    }

    @Test
    public void aPickUpOrderPlacedOnTheReviewStepOpensTheCartsCheckoutOnThePickUpScreenWhichChoosesThePickedLocation() throws Exception {
        CommonCheckoutActivity checkout = cashOnDelivery();
        CommonShippingFragment form = (CommonShippingFragment) checkout.getSupportFragmentManager().findFragmentById(R.id.checkoutContainer);
        // The pick-up tab loads the store's locations as children of a RadioGroup; two are
        // expected, and the second is picked.
        form.pickupTab.performClick();
        android.widget.RadioGroup locations = (android.widget.RadioGroup) form.pickupLayout;
        waitFor(() -> locations.getChildCount() == 2);
        assertTrue(((TextView) locations.getChildAt(1)).getText().toString().startsWith("Belrito Hawthorne"));
        locations.getChildAt(1).performClick();
        form.continueButton.performClick();
        waitFor(() -> checkout.getSupportFragmentManager().findFragmentById(R.id.checkoutContainer) instanceof CommonReviewFragment);
        ((CommonReviewFragment) checkout.getSupportFragmentManager().findFragmentById(R.id.checkoutContainer)).completeButton.performClick();
        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        Intent pickUp = shadowOf(checkout).getNextStartedActivity();
        assertEquals(CommonPickUpActivity.class.getName(), pickUp.getComponent().getClassName());
        // The pick-up screen opens with the cart's checkout URL from the server, taken from the
        // intent's url extra.
        assertEquals(server.store.carts.get(AppUtils.getBasketId()).get("checkoutUrl"), pickUp.getStringExtra("url"));
        CommonPickUpActivity page = Robolectric.buildActivity(CommonPickUpActivity.class, pickUp).setup().get();
        page.findViewById(R.id.locationButton).performClick();
        // The location button runs script in the web view that targets the element whose value
        // attribute is the picked location's.
        assertTrue(shadowOf(page.webView).getLastEvaluatedJavascript().contains("[value=\"belrito-hawthorne\"]"));
    }
}
