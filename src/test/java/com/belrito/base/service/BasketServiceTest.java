/*
 * Checks BasketService's login and address book calls against one local store server, started
 * before the class and stopped after it. await runs a call with a callback that records {success,
 * results}, then idles the main looper until that callback has answered. The address test stores a
 * shop row, logs in, reads the address book, then replaces the stored access token and expects a
 * refusal.
 */
package com.belrito.base.service;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belrito.base.model.CustomerAdress;
import com.belrito.base.model.ShowcaseSource;
import com.belrito.base.util.ServerSettings;

import data.ProductQueries;
import io.realm.Realm;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StoreServer;

import java.util.List;
import java.util.function.Consumer;

/** The cart and account calls against the local store. */
@RunWith(RobolectricTestRunner.class)
public class BasketServiceTest {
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

    /** Runs the call and waits for its answer on the main thread: {success, results}. */
    static Object[] await(Consumer<CallbackWrapper> call) throws InterruptedException {
        Object[] answer = new Object[2];
        call.accept((results, success) -> {
            answer[0] = success;
            answer[1] = results;
        });
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull("no answer", answer[0]);
        return answer;
    }

    @Test
    public void theCustomersAddressBookComesFromTheCustomerAccountApiAndAnUnknownTokenIsRefused() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // A shop row with this id is stored before login and the address fetch run.
        ShowcaseSource shop = new ShowcaseSource();
        shop.id = "gid://shopify/Shop/1";
        realm.copyToRealmOrUpdate(shop);
        realm.commitTransaction();
        // Login leaves a current customer in Realm; its access token is what the address fetch
        // sends.
        await(cb -> BasketService.login("jane@belrito.example", "secret123", cb));

        Object[] answer = await(cb -> BasketService.fetchAddresses(RuntimeEnvironment.getApplication(), cb::onResult));
        assertTrue((Boolean) answer[0]);
        // results[0] is the list of two addresses, the second in Seattle, and results[1] is one
        // address whose id carries a model_name query.
        Object[] results = (Object[]) answer[1];
        List<?> addresses = (List<?>) results[0];
        assertEquals(2, addresses.size());
        assertEquals("Seattle", ((CustomerAdress) addresses.get(1)).getCity());
        assertEquals("gid://shopify/MailingAddress/901?model_name=CustomerAddress", ((CustomerAdress) results[1]).getId());

        realm.beginTransaction();
        // Swapping in a token the server does not know makes the next fetch report failure.
        ProductQueries.getCurrentCustomer(realm).accessToken = "expired";
        realm.commitTransaction();
        Object[] refused = await(cb -> BasketService.fetchAddresses(RuntimeEnvironment.getApplication(), cb::onResult));
        assertFalse((Boolean) refused[0]);
    }
}
