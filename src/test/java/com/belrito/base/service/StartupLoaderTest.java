/*
 * Starts a local sample store once for the class and points the app's server settings at it, then
 * runs the start-up loader and checks what it writes to Realm, to its preferences and to the app
 * config. Each test gives the loader a callback that stores only the success flag in a one-element
 * array. await polls that slot while idling the main looper so that posted callbacks can run. The
 * tests share the store and the default Realm, so showcases added to the store's backend are
 * removed again after the load.
 */
package com.belrito.base.service;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belrito.BelritoApplication;
import com.belrito.base.model.AppConfig;
import com.belrito.base.model.CategoryItem;
import com.belrito.base.model.MenuItem;
import com.belrito.base.model.ShopSettings;
import com.belrito.base.model.ShowcaseItem;
import com.belrito.base.model.ShowcaseSource;
import com.belrito.base.util.ServerSettings;

import app.checkout.ui.DataResultCallback;
import data.ProductQueries;
import io.realm.Realm;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.InitialDataConfigDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.StoreServer;

/** The start-up loader fills Realm from the sample store through its task bodies. */
@RunWith(RobolectricTestRunner.class)
public class StartupLoaderTest {
    /**
     * Shared by every test in the class; start creates it once and stop shuts it down after the
     * last test.
     */
    private static StoreServer server;

    @BeforeClass
    public static void start() {
        server = StoreServer.start();
        // Set before any loader is built, since every assertion below expects the data this store
        // serves.
        ServerSettings.pointAt(server.url());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** Runs the main looper until the outcome is in. */
    public static Object[] await(Object[] outcome) throws InterruptedException {
        // Polls at most 500 times with a 20 ms sleep, so it gives up after roughly ten seconds.
        // Idling the main looper each round lets callbacks posted to it run, and those callbacks
        // fill outcome[0]. On timeout the slot stays null, so the caller's assertEquals fails on
        // null rather than hanging.
        for (int i = 0; i < 500 && outcome[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        // Returns the same array so that callers can write await(x)[0].
        return outcome;
    }

    @Test
    public void startupSavesTheMenuSettingsShowcasesShopCollectionsAndProducts() throws Exception {
        Object[] outcome = new Object[1];
        // The callback ignores the results and keeps only the success flag; a null slot means the
        // load has not finished.
        ShowcaseService loader = new ShowcaseService((results, success) -> outcome[0] = success);
        loader.start();
        // The expected value is Boolean true, so both a false result and a timeout (null) fail
        // here.
        assertEquals(true, await(outcome)[0]);

        Realm realm = Realm.getDefaultInstance();
        assertEquals("SHOWCASE", ProductQueries.findMenuItem(realm, "m1").getType());
        // m22 is a child of m2 and points to collection 502, which the check below expects to be
        // named Shirts.
        MenuItem shirts = ProductQueries.findMenuItem(realm, "m22");
        assertEquals("m2", shirts.getParentId());
        assertEquals("gid://shopify/Collection/502", shirts.getCategoryId());
        ShopSettings settings = ProductQueries.getSettings(realm);
        assertEquals("belrito-demo.myshopify.com", settings.getDomain());
        // pageSize is a public field and is read directly; the test expects the page size the
        // sample store sends.
        assertEquals(12, settings.pageSize);
        assertEquals("en", settings.getLanguage());
        assertTrue(AppConfig.isModuleEnabled("review"));
        assertEquals("sc1", realm.where(ShowcaseItem.class).findFirst().showcaseId);

        assertEquals("Belrito Demo", realm.where(ShowcaseSource.class).findFirst().name);
        // Besides the Realm data, the loader stores the currency and the review sort options in
        // its preferences, and it collects the menu types it saw.
        assertEquals("USD", loader.preferences.getString("currentCurrency", null));
        assertTrue(loader.menuTypes.contains("SHOWCASE"));
        assertEquals("Shirts", ProductQueries.findCategory(realm, "gid://shopify/Collection/502").realmGet$name());
        // Exactly four collections are stored after start-up.
        assertEquals(4, realm.where(CategoryItem.class).findAll().size());
        assertEquals("wool-beanie", ProductQueries.findProduct(realm, "gid://shopify/Product/3001").getHandle());
        assertTrue(loader.preferences.getString("reviewSortJson", "").contains("NEWEST"));
    }

    @Test
    public void aDeviceInChineseForTaiwanGetsTheShopsTaiwanLocale() throws Exception {
        // Fetches the initial-data config directly through the API client. config[0] receives
        // either the DTO or the ApiException, so on a failed request the cast below throws.
        Object[] config = new Object[1];
        BelritoApplication.instance.getApiClient().callAsync("GET", "/api/config/initial-data", null, null, InitialDataConfigDto.class,
                new ApiCallback<InitialDataConfigDto>() {
                    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) { config[0] = e; }
                    public void onSuccess(InitialDataConfigDto result, int statusCode, Map<String, List<String>> headers) { config[0] = result; }
                });
        // The device locale is Chinese (Taiwan) only inside the try block. The finally block
        // restores the device locale and resets the stored language to "en" so that other tests
        // still see English.
        Locale device = Locale.getDefault();
        Locale.setDefault(Locale.TAIWAN);
        try {
            // The shop's languages as ProductService.loadLocales hands them on.
            Object[] outcome = new Object[1];
            // Calls onResult directly with the languages "en" and "tw", which skips the request
            // for locales. The test expects the Taiwan device locale to pick "tw" over "en". The
            // trailing 4 is passed through unchanged.
            new DataResultCallback(new ShowcaseService((results, success) -> outcome[0] = success), new ArrayList<>(),
                    (InitialDataConfigDto) await(config)[0], 4).onResult(new Object[] {new ArrayList<>(List.of("en", "tw"))}, true);
            // Only waits for the flag and does not assert it; the saved language is what is
            // checked.
            await(outcome);
            assertEquals("tw", ProductQueries.getSettings(Realm.getDefaultInstance()).getLanguage());
        } finally {
            Locale.setDefault(device);
            ProductQueries.setLanguage("en");
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showcasesWithoutItemsDetailsOrItemCountAreSaved() throws Exception {
        // Edits the store backend's list in place, so the loadShowcase call below sees the added
        // entries.
        List<Object> showcases = (List<Object>) server.store.backend.get("showcases");
        // sc7 has no items key at all. sc8 has two items: one with only an id and a type, one with
        // a link. Neither showcase gives details or an item count.
        List<Object> added = List.of(Map.of("id", "sc7", "type", "DEFAULT"), Map.of("id", "sc8", "type", "DEFAULT",
                "items", List.of(Map.of("id", "si8", "type", "SHOWCASE_COUNTDOWNTIMER"),
                        Map.of("id", "si9", "type", "PRODUCT_LIST", "link", "gid://shopify/Collection/502"))));
        showcases.addAll(added);
        Object[] outcome = new Object[1];
        new ShowcaseService((results, success) -> outcome[0] = success).loadShowcase();
        assertEquals(true, await(outcome)[0]);
        // Removed once the load has succeeded, so other tests get the original showcase list back.
        showcases.removeAll(added);

        Realm realm = Realm.getDefaultInstance();
        // Both showcases are saved despite the missing fields, and sc8 keeps both of its items.
        assertEquals("sc7", ProductQueries.findShowcase(realm, "sc7").showcaseId);
        assertEquals(2, ProductQueries.findShowcase(realm, "sc8").items.size());
    }

    @Test
    public void aFailedConfigRequestFailsTheStartup() throws Exception {
        // Points the client at a path the store does not serve. The test expects the loader to
        // report false, not to leave the slot null.
        BelritoApplication.instance.getApiClient().setBasePath(server.url() + "/api.belrito.example/missing");
        Object[] outcome = new Object[1];
        new ShowcaseService((results, success) -> outcome[0] = success).start();
        assertEquals(false, await(outcome)[0]);
    }
}
