/*
 * Runs the address book activity under Robolectric against a StoreServer of its own, started once
 * for the class and pointed to through ServerSettings. The single test loads the showcase and
 * signs in. It then works through the list: it reads a row's text, makes the second row the
 * default, and deletes the other row through its confirmation alert. The row helper lays the list
 * out before each read, because rows only exist after a layout pass.
 */
package com.belrito.base.activity;

import static com.belrito.base.activity.CommonBasketActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.service.BasketService;
import com.belrito.base.service.ShowcaseService;
import com.belrito.base.util.ServerSettings;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import server.StoreServer;

/** The address book against the local store: it lists the customer's addresses, makes one the default and deletes one after a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class CommonChooseAdressActivityTest {
    private static StoreServer server;

    @BeforeClass
    public static void start() {
        server = StoreServer.start();
        // Must run before any service call, so that every request of the class goes to this
        // server.
        ServerSettings.pointAt(server.url());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * Measures and lays out the list each time, because a rebind after a reload can leave the old
     * child views stale.
     */
    private static String row(CommonChooseAdressActivity book, int position) {
        book.recyclerView.measure(0, 0);
        book.recyclerView.layout(0, 0, 1000, 2000);
        return ((TextView) book.recyclerView.getChildAt(position).findViewById(R.id.addressText)).getText().toString();
    }

    @Test
    public void theAddressBookListsTheAddressesMakesOneTheDefaultAndDeletesOneOnceConfirmed() throws Exception {
        Boolean[] loaded = new Boolean[1];
        // The test waits only until the showcase callback has fired, whatever its outcome.
        new ShowcaseService((results, success) -> loaded[0] = success).start();
        waitFor(() -> loaded[0] != null);
        BasketService.login("jane@belrito.example", "secret123", (results, success) -> { });
        waitFor(() -> BelritoApplication.instance.customer != null);
        CommonChooseAdressActivity book = Robolectric.buildActivity(CommonChooseAdressActivity.class).setup().get();
        waitFor(() -> book.progressLayout.getVisibility() == View.GONE);
        assertEquals(2, book.recyclerView.getAdapter().getItemCount());
        // Row 1 holds the address that becomes the default and survives the deletion.
        String kept = row(book, 1);

        View makeDefault = book.recyclerView.getChildAt(1).findViewById(R.id.defaultButton);
        assertEquals(View.VISIBLE, makeDefault.getVisibility());
        makeDefault.performClick();
        // The wait needs both conditions: defaultAddress must match the kept row's first comma
        // part (a text "Canal Street 5, Amsterdam" gives "Canal Street 5"), and the progress view
        // must be gone so the list has been redrawn.
        waitFor(() -> book.defaultAddress.getAddress1().equals(kept.split(",")[0]) && book.progressLayout.getVisibility() == View.GONE);
        // Called only for its layout pass; the returned text is not used.
        row(book, 0);
        // A row that is already the default shows no make-default button.
        assertEquals(View.GONE, book.recyclerView.getChildAt(1).findViewById(R.id.defaultButton).getVisibility());

        book.recyclerView.getChildAt(0).findViewById(R.id.deleteButton).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(book.getString(R.string.checkout_alert_message_address_delete),
                ((TextView) confirm.findViewById(R.id.alertMessageTv)).getText().toString());
        // Deletion starts only from the alert's positive button.
        confirm.findViewById(R.id.alertPositiveBtn).performClick();
        waitFor(() -> book.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals(kept, row(book, 0));
    }
}
