/*
 * Drives the checkout's shipping form under Robolectric against the local store from StoreTest,
 * then reads that store's in-memory data to see what the app sent. Each test first sets up the
 * session it needs through BasketService: a login, a new cart, or both. It waits for that before
 * it builds the checkout activity. The shipping helper takes the form out of checkoutContainer.
 * The tests fill its fields, press continue, and wait for the activity to finish or for the review
 * fragment to replace the form.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.service.BasketService;
import com.belrito.base.util.AppUtils;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import com.belrito.StoreTest;

/** The checkout's shipping step against the local store: an address edited from the address book, and a guest's delivery address before the review step. */
public class CommonCheckoutActivityTest extends StoreTest {

    /**
     * Casts whatever fragment sits in checkoutContainer, so a ClassCastException here means the
     * checkout opened on some step other than shipping.
     */
    private static CommonShippingFragment shipping(CommonCheckoutActivity checkout) {
        return (CommonShippingFragment) checkout.getSupportFragmentManager().findFragmentById(R.id.checkoutContainer);
    }

    @Test
    public void anAddressEditedFromTheAddressBookIsSavedInTheStore() throws Exception {
        // The login callback is ignored; the wait on the application's customer field is what
        // shows that the login has finished.
        BasketService.login("jane@belrito.example", "secret123", (results, success) -> { });
        waitFor(() -> BelritoApplication.instance.customer != null);
        CommonChooseAdressActivity book = Robolectric.buildActivity(CommonChooseAdressActivity.class).setup().get();
        waitFor(() -> book.progressLayout.getVisibility() == View.GONE);
        // Measuring and laying out the RecyclerView gives it child views, because without a layout
        // pass getChildAt(0) has nothing to return.
        book.recyclerView.measure(0, 0);
        book.recyclerView.layout(0, 0, 1000, 2000);
        book.recyclerView.getChildAt(0).findViewById(R.id.editButton).performClick();
        // Robolectric records the Intent from the edit button but does not start it. The checkout
        // is built from that Intent below, so it starts with whatever extras the address book put
        // in it.
        Intent edit = shadowOf(book).getNextStartedActivity();

        CommonCheckoutActivity checkout = Robolectric.buildActivity(CommonCheckoutActivity.class, edit).setup().get();
        CommonShippingFragment form = shipping(checkout);
        // The prefilled first line is kept as the key to find the same address later among the
        // stored customer's addresses.
        String address1 = form.address1Input.getText().toString();
        assertTrue(address1.length() > 0);
        // The address's name fills the name field, which keeps its text keyboard.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, form.nameInput.getInputType());
        form.cityInput.setText("Utrecht");
        form.continueButton.performClick();
        // Saving an address-book entry closes the checkout rather than moving on to the review
        // step.
        waitFor(checkout::isFinishing);

        // The store keeps each address as a map, and the test has no id for it, so it matches on
        // the address1 read from the form.
        List<Map<String, Object>> addresses = (List<Map<String, Object>>) server.store.customerByEmail("jane@belrito.example").get("addresses");
        Map<String, Object> saved = addresses.stream().filter(a -> address1.equals(a.get("address1"))).findFirst().get();
        assertEquals("Utrecht", saved.get("city"));
    }

    @Test
    public void aGuestsDeliveryAddressIsCheckedThenGivenToTheCartAndTheCheckoutGoesOn() throws Exception {
        AppUtils.clearSession();
        // A one-slot array lets the lambda record the callback's flag. Null means the callback has
        // not run yet, so the wait also ends if the cart could not be created.
        Boolean[] created = new Boolean[1];
        BasketService.createCart((results, success) -> created[0] = success);
        waitFor(() -> created[0] != null);
        CommonCheckoutActivity checkout = Robolectric.buildActivity(CommonCheckoutActivity.class).setup().get();
        CommonShippingFragment form = shipping(checkout);
        // City is left empty on purpose, so the first continue must fail the fill-in check.
        form.emailInput.setText("guest@example.com");
        form.nameInput.setText("Ann Guest");
        form.address1Input.setText("Main Street 1");
        form.zipInput.setText("1011");
        form.countryInput.setText("Netherlands");
        form.continueButton.performClick();

        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(checkout.getString(R.string.application_alert_message_please_fill),
                ((TextView) alert.findViewById(R.id.alertMessageTv)).getText().toString());
        // Closed with back, the alert still ends the loading as its OK button does.
        alert.onBackPressed();
        // Idling the main looper runs the work that the dismissal posted, before the loading view
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, checkout.loadingView.getVisibility());
        // No started activity means the failed check went no further.
        assertNull(shadowOf(checkout).getNextStartedActivity());

        form.cityInput.setText("Amsterdam");
        // With every field filled, a one-word name has no last name, and the form reports that
        // with its own message.
        form.nameInput.setText("Ann");
        form.continueButton.performClick();
        alert = ShadowDialog.getLatestDialog();
        assertEquals(checkout.getString(R.string.checkout_alert_message_adress_last_name_error),
                ((TextView) alert.findViewById(R.id.alertMessageTv)).getText().toString());
        alert.findViewById(R.id.alertPositiveBtn).performClick();
        assertNull(shadowOf(checkout).getNextStartedActivity());

        form.nameInput.setText("Ann Guest");
        form.continueButton.performClick();
        // With a full name the cart update goes through and the review fragment takes the
        // container.
        waitFor(() -> checkout.getSupportFragmentManager().findFragmentById(R.id.checkoutContainer) instanceof com.belrito.base.fragment.CommonReviewFragment);
        Map<String, Object> cart = server.store.carts.get(AppUtils.getBasketId());
        Map<String, Object> buyer = (Map<String, Object>) cart.get("buyerIdentity");
        assertEquals("guest@example.com", buyer.get("email"));
        Map<String, Object> delivery = (Map<String, Object>) ((List<Map<String, Object>>) buyer.get("deliveryAddressPreferences")).get(0).get("deliveryAddress");
        assertEquals("Amsterdam", delivery.get("city"));
        // The name field is split so its last word becomes lastName: "Ann Guest" gives "Guest".
        assertEquals("Guest", delivery.get("lastName"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aSignedInCustomersDeliveryAddressIsGivenToTheCartAndTheCheckoutGoesOn() throws Exception {
        BasketService.login("jane@belrito.example", "secret123", (results, success) -> { });
        waitFor(() -> BelritoApplication.instance.customer != null);
        Boolean[] created = new Boolean[1];
        BasketService.createCart((results, success) -> created[0] = success);
        waitFor(() -> created[0] != null);
        CommonCheckoutActivity checkout = Robolectric.buildActivity(CommonCheckoutActivity.class).setup().get();
        CommonShippingFragment form = shipping(checkout);
        // No email is set here; the signed-in customer's session supplies the buyer, and only the
        // address is typed.
        form.nameInput.setText("Jane Doe");
        form.address1Input.setText("Canal Street 5");
        form.cityInput.setText("Amsterdam");
        form.zipInput.setText("1012");
        form.countryInput.setText("Netherlands");
        form.continueButton.performClick();
        waitFor(() -> checkout.getSupportFragmentManager().findFragmentById(R.id.checkoutContainer) instanceof com.belrito.base.fragment.CommonReviewFragment);
        Map<String, Object> buyer = (Map<String, Object>) server.store.carts.get(AppUtils.getBasketId()).get("buyerIdentity");
        Map<String, Object> delivery = (Map<String, Object>) ((List<Map<String, Object>>) buyer.get("deliveryAddressPreferences")).get(0).get("deliveryAddress");
        // The address reaches the cart as the first entry of deliveryAddressPreferences, the same
        // path the guest test reads.
        assertEquals("Canal Street 5", delivery.get("address1"));
    }
}
