package com.belrito.base.activity;

import static com.belrito.base.activity.CommonBasketActivityTest.waitFor;
import com.belrito.base.fragment.CommonOrderFragment;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.model.Order;
import com.belrito.base.service.BasketService;
import com.belrito.base.service.ShowcaseService;
import com.belrito.base.util.ServerSettings;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import data.ProductQueries;
import io.realm.Realm;
import server.StoreServer;

/** The signed-in customer's account screens against the local store: the orders and the profile form. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private static StoreServer server;

    @BeforeClass
    public static void start() {
        server = StoreServer.start();
        ServerSettings.pointAt(server.url());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        Boolean[] loaded = new Boolean[1];
        new ShowcaseService((results, success) -> loaded[0] = success).start();
        waitFor(() -> loaded[0] != null);
        BelritoApplication.instance.customer = null;
        BasketService.login("jane@belrito.example", "secret123", (results, success) -> { });
        waitFor(() -> BelritoApplication.instance.customer != null);
    }

    static <T extends Fragment> T show(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void theOrderScreenListsTheCustomersOrders() throws Exception {
        CommonOrderFragment orders = show(new CommonOrderFragment());
        waitFor(() -> orders.recycler.getAdapter() != null);
        OrderShopifyAdapter adapter = (OrderShopifyAdapter) orders.recycler.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals("#1001", ((Order) adapter.orders.get(0)).name);
        assertEquals(2, ((Order) adapter.orders.get(0)).getOrderLineItems().size());
        assertEquals(View.GONE, orders.progressBar.getVisibility());
        assertEquals(View.GONE, orders.emptyLayout.getVisibility());
    }

    @Test
    public void aFailedOrderLoadShowsItsWarning() throws Exception {
        ProductQueries.getCurrentCustomer(Realm.getDefaultInstance()).accessToken = "expired";
        CommonOrderFragment orders = show(new CommonOrderFragment());
        waitFor(() -> orders.progressBar.getVisibility() == View.GONE);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(orders.getString(R.string.ann_error_has_occured),
                ((TextView) alert.findViewById(R.id.alertMessageTv)).getText().toString());
        assertEquals(null, orders.recycler.getAdapter());
    }
}
