/*
 * Robolectric tests that drive AnalyticsTracker's static tracking calls and check which recorders
 * saw what. Each test starts from clearRecords, turns on only the integrations it names through
 * enable, and stores any Realm data the tracker looks up. It then calls one tracking method and
 * reads the recorded calls: the manager's internal events, Adjust.trackedEvents, RB.calls,
 * C4.d.logged, Klaviyo.createdEvents, Firebase's loggedEvents and the OneSignal triggers. The last
 * test checks AnalyticsTracker built with 8 as a barcode writer against zxing's own writers.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.belrito.base.model.AppConfig;
import com.belrito.base.model.Customer;
import com.belrito.base.model.MenuItem;
import com.belrito.base.model.Order;
import com.belrito.base.model.OrderLineItem;
import com.belrito.base.model.Price;
import com.belrito.base.model.Product;
import com.belrito.base.model.ProductVariant;
import com.belrito.base.model.ShopSettings;
import com.belrito.base.model.VariantOption;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.p_2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.klaviyo.analytics.Klaviyo;
import com.klaviyo.analytics.model.EventKey;
import com.onesignal.OneSignal;

import io.realm.Realm;
import io.relevantbox.android.RB;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import tracking.AnalyticsManager;

/** The analytics hub's jobs through AnalyticsTracker's companion, and its barcode writer variant. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {
    /**
     * getInstance returns the one shared manager, so its events list outlives each test and must
     * be cleared before every test.
     */
    private final AnalyticsManager manager = AnalyticsManager.getInstance();
    private final FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());

    /**
     * Every record list here is static or held by a shared instance. Clearing them all before each
     * test keeps the isEmpty checks meaningful, and emptying AppConfig.integrations leaves every
     * integration off until a test turns it on.
     */
    @Before
    public void clearRecords() {
        AppConfig.integrations.clear();
        manager.events.clear();
        Adjust.trackedEvents.clear();
        RB.calls.clear();
        C4.d.logged.clear();
        Klaviyo.createdEvents.clear();
        firebase.loggedEvents.clear();
        OneSignal.getInAppMessages().triggers.clear();
        OneSignal.setInitialized(true);
        I0.b.events.clear();
    }

    /**
     * Each named integration gets an empty settings map. Tests that need Adjust tokens put them
     * into that same map afterwards, since adjust's token map is the "adjust" entry.
     */
    private static void enable(String... integrations) {
        for (String name : integrations) {
            AppConfig.integrations.put(name, new HashMap<>());
        }
    }

    /**
     * The object is copied into the default Realm inside a transaction. The caller gets back its
     * own unmanaged object, not the managed copy.
     */
    private static <T extends io.realm.RealmObject> T store(T object) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(object);
        realm.commitTransaction();
        return object;
    }

    /**
     * Only the latest internal event is checked. Its b_2, c_2 and d_2 are compared as one list, so
     * a failure shows the name, category and label together.
     */
    private void assertInternalEvent(String name, String category, String label) {
        p_2 event = manager.events.get(manager.events.size() - 1);
        assertEquals(Arrays.asList(name, category, label), Arrays.asList(event.b_2, event.c_2, event.d_2));
    }

    @Test
    public void searchReachesTheTrackerAndOnlyTheIntegrationsTurnedOn() {
        // klaviyo, branch and ga stay off, so their recorders must stay empty; appsflyer is on but
        // has no record checked here.
        enable("sa", "adjust", "os", "appsflyer");
        AppConfig.integrations.get("adjust").put("search_event", "tok-search");

        // A keyword that is empty or null must reach no recorder at all, not even the internal
        // tracker.
        AnalyticsTracker.trackSearch(3, "");
        AnalyticsTracker.trackSearch(3, null);
        assertTrue(manager.events.isEmpty());
        assertTrue(RB.calls.isEmpty() && Adjust.trackedEvents.isEmpty() && OneSignal.getInAppMessages().triggers.isEmpty());

        AnalyticsTracker.trackSearch(3, "Red Shirt");

        assertEquals(1, manager.events.size());
        assertInternalEvent("SEARCH_EVENT", "SEARCH", "Red Shirt");
        // The result count 3 goes to RelevantBox as a number.
        assertEquals(List.of(Arrays.asList("searchResult", "Red Shirt", 3, "")), RB.calls);
        AdjustEvent adjust = Adjust.trackedEvents.get(0);
        assertEquals("tok-search", adjust.eventToken);
        // Adjust gets the count as the text "3", and the token comes from the "search_event" entry
        // added to the settings map.
        assertEquals(Map.of("search_query", "Red Shirt", "search_result", "3"), adjust.partnerParameters);
        assertEquals("searched", OneSignal.getInAppMessages().triggers.get(0).getFirst());
        // The OneSignal trigger carries the keyword in lower case.
        assertEquals("red shirt", OneSignal.getInAppMessages().triggers.get(0).getSecond());
        assertTrue(Klaviyo.createdEvents.isEmpty() && C4.d.logged.isEmpty() && firebase.loggedEvents.isEmpty());
    }

    @Test
    public void menuItemViewGoesToTheTrackerAndBranchOnly() {
        // With only branch on, RelevantBox and Adjust must record nothing. The internal event uses
        // the item's name as its label.
        enable("branch");
        MenuItem item = new MenuItem();
        item.id = "m1";
        item.name = "Shoes";
        item.type = "CATEGORY";

        AnalyticsTracker.trackMenuItemView(item);

        assertInternalEvent("MENU_ITEM_VIEW", "MENU", "Shoes");
        C4.d branch = C4.d.logged.get(0);
        assertEquals("menu_item_view", branch.alias);
        // The menu item's id, name and type reach C4.d's custom data under the keys id, title and
        // type, with "menu" as the entity.
        assertEquals(Map.of("entity", "menu", "id", "m1", "title", "Shoes", "type", "CATEGORY"), branch.customData);
        assertTrue(RB.calls.isEmpty() && Adjust.trackedEvents.isEmpty());
    }

    @Test
    public void addToCartReportsTheVariantToFirebaseKlaviyoAndTheBasketEvent() {
        enable("ga", "klaviyo");
        Product product = new Product();
        product.id = "p1";
        product.name = "Shirt";
        ProductVariant variant = new ProductVariant();
        variant.id = "v1";
        variant.title = "Red";
        variant.productTitle = "Shirt";
        variant.price = 12.5;
        variant.currency = "EUR";

        AnalyticsTracker.trackAddToCart(product, variant, 2, "search");
        // A call without a variant records no internal event, which is why the event count stays
        // at 1.
        AnalyticsTracker.trackAddToCart(product, null, 1, "search");

        assertInternalEvent("ADD_BASKET", "BASKET", "v1");
        assertEquals(1, manager.events.size());
        Bundle params = (Bundle) firebase.loggedEvents.get(0)[1];
        assertEquals("add_to_cart", firebase.loggedEvents.get(0)[0]);
        // The value is the variant's price times the quantity: 12.5 × 2 = 25.0.
        assertEquals(25.0, params.getDouble("value"), 0.0);
        Bundle item = (Bundle) params.getParcelableArray("items")[0];
        // The Firebase item name is the product title followed directly by the variant title:
        // "Shirt" + "Red".
        assertEquals("ShirtRed", item.getString("item_name"));
        assertEquals("Added To Cart", Klaviyo.createdEvents.get(0)[0]);
        assertEquals("v1", ((Map<?, ?>) Klaviyo.createdEvents.get(0)[1]).get(new EventKey.CUSTOM("variant_id")));
        assertEquals(List.of("AddToCart"), I0.b.events);
        assertTrue(RB.calls.isEmpty() && C4.d.logged.isEmpty());
    }

    @Test
    public void addToCartWithoutAProductStillReachesAppsFlyerAndOneSignal() {
        enable("appsflyer", "os");
        ProductVariant variant = new ProductVariant();
        variant.id = "v1";
        variant.productTitle = "Shirt";

        // A null product does not stop the internal event, which is labelled with the variant's
        // id.
        AnalyticsTracker.trackAddToCart(null, variant, 1, "search");

        assertInternalEvent("ADD_BASKET", "BASKET", "v1");
        assertEquals("action_occured", OneSignal.getInAppMessages().triggers.get(0).getFirst());
    }

    @Test
    public void reorderSendsEachLineWithItsOptionsToRelevantBoxAndAdjust() {
        enable("sa", "adjust");
        // Adjust's reorder event takes its token from the "order_reordered" entry.
        AppConfig.integrations.get("adjust").put("order_reordered", "tok-reorder");
        ProductVariant variant = new ProductVariant();
        variant.id = "v9";
        for (String value : new String[] {"Red", "M"}) {
            VariantOption option = new VariantOption();
            option.value = value;
            variant.selectedOptions.add(option);
        }
        // The order line holds only the variant id, so the variant must be in Realm for its option
        // values to be found.
        store(variant);
        Order order = new Order();
        order.id = "o7?key=x";
        order.currencyCode = "EUR";
        order.totalPrice = new Price();
        order.totalPrice.amount = "39.20";
        OrderLineItem line = new OrderLineItem();
        line.variantId = "v9";
        line.title = "Shirt";
        line.quantity = 2;
        line.price = new Price();
        line.price.amount = "19.60";
        order.orderLineItems.add(line);

        AnalyticsTracker.trackReorder(order);

        // The internal event's value is the order total "39.20" read as a Float.
        assertEquals(39.2f, (Float) manager.events.get(0).e_2, 0.001f);
        assertInternalEvent("ORDER_REORDER", "ORDER", "ANDROID");
        // The RelevantBox name joins the line title and the stored option values with hyphens,
        // giving "Shirt-Red-M". The line price "19.60" arrives as 20.
        assertEquals(Arrays.asList("addToCart", "v9", "Shirt-Red-M", 2, 20, null, "EUR", "reOrder", null, null), RB.calls.get(0));
        // The order id loses everything from "?" onward, so "o7?key=x" is reported as "o7".
        assertEquals(Arrays.asList("actionResult", "order_reorder", Map.of("entity", "order", "id", "o7")), RB.calls.get(1));
        assertEquals("tok-reorder", Adjust.trackedEvents.get(0).eventToken);
        // Adjust gets the same price of 20 as the text "20.0".
        assertEquals("20.0", Adjust.trackedEvents.get(0).callbackParameters.get("price"));
    }

    @Test
    public void loginIdentifiesTheCustomerToFirebaseAndBranch() {
        enable("ga", "branch");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // Customer and shop rows are removed both before and after the test, so only the rows
        // stored here are read.
        forgetCustomerAndShop();
        Customer customer = new Customer();
        customer.customerId = "c42";
        customer.email = "ann@example.test";
        store(customer);
        ShopSettings settings = new ShopSettings();
        settings.id = "shop";
        settings.currencyCode = "EUR";
        store(settings);
        // The earlier requests are dropped so that index 0 is the identify request this login
        // sends.
        io.branch.referral.d.g().e.requests.clear();

        AnalyticsTracker.trackLogin();

        assertInternalEvent("LOGIN", "APPLICATION", "ANDROID");
        assertEquals("login", firebase.loggedEvents.get(0)[0]);
        assertEquals("c42", firebase.a.userId);
        // The shop's currency stored above appears in C4.d's standard data.
        assertEquals("EUR", C4.d.logged.get(0).standardData.get("currency"));
        io.branch.referral.s identify = io.branch.referral.d.g().e.requests.get(0);
        assertEquals("c42", identify.a.optString("identity"));
        assertTrue(RB.calls.isEmpty());
        forgetCustomerAndShop();
    }

    /** Realm outlives a test class: the customer and shop another class stored are not this test's. */
    private static void forgetCustomerAndShop() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Every row of both classes is deleted, not only the ones this class stored.
        realm.delete(Customer.class);
        realm.delete(ShopSettings.class);
        realm.commitTransaction();
    }

    @Test
    public void writerVariantDrawsTheCodeOfTheFormatAtLeast200Wide() throws Exception {
        AnalyticsTracker writer = new AnalyticsTracker(8);
        EnumMap<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);

        // Both formats are written with an empty hints map.
        j3.b qr = writer.q("https://shop.example.test/p/1", BarcodeFormat.QR_CODE, hints);
        j3.b aztec = writer.q("Order 1234, thank you.", BarcodeFormat.AZTEC, hints);

        // Each result must equal zxing's own encoding of the same text at 200 × 200.
        assertSameBits(new QRCodeWriter().encode("https://shop.example.test/p/1", BarcodeFormat.QR_CODE, 200, 200), qr);
        assertSameBits(new AztecWriter().encode("Order 1234, thank you.", BarcodeFormat.AZTEC, 200, 200), aztec);
        hints.put(EncodeHintType.AZTEC_LAYERS, -1);
        // AZTEC_LAYERS -1 asks zxing for a single compact layer. Short text fits, so no exception
        // is thrown.
        assertNull(failure(() -> writer.q("ok", BarcodeFormat.AZTEC, hints)));
        // Text too long for that single layer makes the writer throw IllegalArgumentException.
        assertTrue(failure(() -> writer.q("far too long for one compact layer", BarcodeFormat.AZTEC, hints)) instanceof IllegalArgumentException);
    }

    private static void assertSameBits(BitMatrix expected, j3.b actual) {
        // getA and getB must both be 200. BitMatrix equality then compares the dimensions and
        // every bit.
        assertEquals(200, actual.getA());
        assertEquals(200, actual.getB());
        assertEquals(expected, actual.matrix);
    }

    /**
     * Returns the exception the action threw, or null when it finished. Only Exception is caught,
     * so an Error still fails the test.
     */
    private static Exception failure(Runnable action) {
        try {
            action.run();
            return null;
        } catch (Exception e) {
            return e;
        }
    }
}
