/*
 * Drives the account screens against the local store, signing in before each test. The tests cover
 * the order list reached from the main menu, reordering, a failed order load, and the profile
 * form's save and validation. show() hosts a fragment in a bare activity. waitFor from StoreTest
 * pumps the main looper until the server's answer has arrived, so each assertion follows the
 * asynchronous load it depends on. Server-side results are read straight from server.store.
 */
package com.belrito.base.activity;

import com.belrito.base.fragment.CommonEditProfileFragment;
import com.belrito.base.fragment.CommonOrderFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.tasks2.OrderGroupHolder;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.model.Order;
import com.belrito.base.service.BasketService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import data.ProductQueries;
import storefront.CartLine;
import io.realm.Realm;
import com.belrito.StoreTest;
import com.belrito.theme3.Theme3ScreensTest;
import com.belrito.theme3.activity.Theme3MainActivity;

/** The signed-in customer's account screens against the local store: the orders and the profile form. */
public class AccountScreensTest extends StoreTest {

    @Before
    public void signIn() throws Exception {
        // Clearing the customer first means the wait below succeeds only once this login has set a
        // new one.
        BelritoApplication.instance.customer = null;
        BasketService.login("jane@belrito.example", "secret123", (results, success) -> { });
        waitFor(() -> BelritoApplication.instance.customer != null);
    }

    /**
     * commitNow attaches the fragment synchronously, so its views exist when this returns.
     */
    static <T extends Fragment> T show(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void theMenusOrderRowListsTheCustomersOrders() throws Exception {
        Theme3MainActivity main = Theme3ScreensTest.launch();
        // The click uses the index of the menu row whose text is "My orders".
        main.listView.performItemClick(null, Theme3ScreensTest.row(main, "My orders"), 0);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommonOrderFragment);
        CommonOrderFragment orders = (CommonOrderFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The fragment appears in the container before its orders have loaded, so a second wait
        // covers the adapter.
        waitFor(() -> orders.recycler != null && orders.recycler.getAdapter() != null);
        OrderShopifyAdapter adapter = (OrderShopifyAdapter) orders.recycler.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals("#1001", ((Order) adapter.orders.get(0)).name);
        assertEquals(View.GONE, orders.progressBar.getVisibility());
        assertEquals(View.GONE, orders.emptyLayout.getVisibility());
        // Measuring and laying out the list creates its row views; without this,
        // findViewHolderForAdapterPosition finds no holder to read.
        orders.recycler.measure(0, 0);
        orders.recycler.layout(0, 0, 1000, 3000);
        assertEquals(Arrays.asList("Classic White Tee", "Wool Beanie"), items(orders.recycler, 0));
        assertEquals(Arrays.asList("Canvas Sneaker"), items(orders.recycler, 1));
        RecyclerView firstItems = ((OrderGroupHolder) orders.recycler.findViewHolderForAdapterPosition(0)).itemsList;
        assertEquals("Quantity: 2", ((TextView) firstItems.getChildAt(0).findViewById(R.id.amount)).getText().toString());
        // The second item of the first order is the last row of its list, and its divider is
        // hidden.
        assertEquals(View.GONE, firstItems.getChildAt(1).findViewById(R.id.divider).getVisibility());
    }

    /** The item names an order row lists. */
    static List<String> items(RecyclerView orders, int row) {
        // Reads the product name from each item row nested in the order row; only rows already
        // created by layout are counted.
        RecyclerView list = ((OrderGroupHolder) orders.findViewHolderForAdapterPosition(row)).itemsList;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.product_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void reorderAddsTheOrdersLinesToTheCart() throws Exception {
        // The cart is emptied again so that the sum below counts only the reordered lines.
        BelritoApplication.getCartLines().clear();
        CommonOrderFragment orders = show(new CommonOrderFragment());
        waitFor(() -> orders.recycler.getAdapter() != null);
        orders.recycler.measure(0, 0);
        orders.recycler.layout(0, 0, 1000, 2000);
        orders.recycler.getChildAt(0).findViewById(R.id.reorderButton).performClick();
        // Reordering ends by starting the basket screen, so waiting for a started activity waits
        // for the whole cart update.
        waitFor(() -> shadowOf(orders.getActivity()).peekNextStartedActivity() != null);
        assertEquals(View.GONE, orders.progressBar.getVisibility());
        assertEquals(CommonBasketActivity.class.getName(), shadowOf(orders.getActivity()).getNextStartedActivity().getComponent().getClassName());
        int quantity = 0;
        for (Object line : BelritoApplication.getCartLines()) {
            // The expected 3 is the first order's total quantity: 2 of the first item, as the
            // first test shows, plus 1 of the second.
            quantity += (Integer) ((CartLine) line).getField("quantity");
        }
        assertEquals(3, quantity);
    }

    @Test
    public void aFailedOrderLoadShowsItsWarning() throws Exception {
        // Overwriting the stored token makes the test expect the order request to fail, shown by
        // the warning dialog and the missing adapter.
        ProductQueries.getCurrentCustomer(Realm.getDefaultInstance()).accessToken = "expired";
        CommonOrderFragment orders = show(new CommonOrderFragment());
        waitFor(() -> orders.progressBar.getVisibility() == View.GONE);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(orders.getString(R.string.ann_error_has_occured),
                ((TextView) alert.findViewById(R.id.alertMessageTv)).getText().toString());
        assertEquals(null, orders.recycler.getAdapter());
    }

    @Test
    public void editingTheProfileSavesTheNameInTheStore() throws Exception {
        CommonEditProfileFragment profile = show(new CommonEditProfileFragment());
        assertEquals("Jane", profile.firstNameEdit.getText().toString());
        profile.firstNameEdit.setText("Janet");
        profile.getView().findViewById(R.id.saveButton).performClick();
        // Waits for both the server's copy to change and the result dialog to open, since either
        // may come first.
        waitFor(() -> "Janet".equals(server.store.customers.get(0).get("firstName")) && ShadowDialog.getLatestDialog() != null);
        assertEquals(profile.getString(R.string.my_profile_alert_message_profile_success),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertMessageTv)).getText().toString());
        // The phone was not edited and keeps its stored value through the save.
        assertEquals("+15035550101", server.store.customers.get(0).get("phone"));
    }

    @Test
    public void anEmptyLastNameIsMarkedAndNothingIsSent() throws Exception {
        CommonEditProfileFragment profile = show(new CommonEditProfileFragment());
        profile.firstNameEdit.setText("Jo");
        profile.lastNameEdit.setText("");
        profile.getView().findViewById(R.id.saveButton).performClick();
        // No change is expected here, so there is nothing to wait for. A short real sleep and an
        // idle give any request a chance to arrive before the checks.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        // 0xFFFF0000 is opaque red, set on the label of the empty field.
        assertEquals(0xFFFF0000, profile.lastNameLabel.getCurrentTextColor());
        assertNotEquals("Jo", server.store.customers.get(0).get("firstName"));
    }
}
