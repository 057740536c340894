package tracking;

import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.belrito.BelritoApplication;
import com.belrito.base.model.AppConfig;
import com.belrito.base.model.Customer;
import com.belrito.base.model.EventName;
import com.belrito.base.model.Product;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.TrackingParams;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.p_2;

import data.ProductQueries;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.ContentMetadata;
import io.realm.Realm;
import io.relevantbox.android.RB;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;

/**
 * The app's internal tracker and the shared part of its integrations. The internal tracker keeps
 * every event it is sent (name, category, label, value) and every screen viewed, with the visit's
 * parameters; the RelevantBox ("sa"), Adjust, Branch, Firebase ("ga") and Facebook calls here are
 * each made only when AppConfig has that integration on.
 */
public class AnalyticsManager {
    private static AnalyticsManager instance;

    /** Adjust event tokens by event key: the "adjust" integration's settings as they are now (null when it is off). */
    public HashMap<String, String> adjustTokens;
    public FirebaseAnalytics firebaseAnalytics;
    /** The parameters of the visit, sent with its events. */
    public TrackingParams visitParams;
    /** What the internal tracker was sent, in order. */
    public final List<p_2> events = new ArrayList<>();
    /**
     * Screen names, in the order logScreenView received them.
     */
    public final List<String> screens = new ArrayList<>();

    /**
     * Synchronized so that two first callers cannot each create an instance.
     */
    public static synchronized AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
            instance.firebaseAnalytics = FirebaseAnalytics.getInstance(BelritoApplication.instance);
        }
        // Refreshed on every call, not just on creation, so a changed adjust setting is seen by
        // the next caller.
        instance.adjustTokens = AppConfig.integrations.get("adjust");
        return instance;
    }

    /** The Matomo tracker and the parameters its events start from, when the "snowplow" integration set them up. */
    public Object tracker;
    public Object trackerSettings;

    /**
     * Snowplow counts as on exactly when a tracker object has been set.
     */
    public boolean isSnowplowEnabled() {
        return tracker != null;
    }

    public p_2 createEvent() {
        return new p_2();
    }

    /**
     * Only records the event in memory; nothing is passed on from here.
     */
    public void sendEvent(p_2 event) {
        events.add(event);
    }

    public void logScreenView(String screenName) {
        // Recorded whether or not Firebase is on.
        screens.add(screenName);
        if (AppConfig.isIntegrationEnabled("ga")) {
            Bundle params = new Bundle();
            params.putString("screen_name", screenName);
            firebaseAnalytics.a(params, "screen_view");
        }
    }

    /** A named Firebase event with its parameters (none when null). */
    public static void logEvent(String name, Bundle params) {
        if (AppConfig.isIntegrationEnabled("ga")) {
            // Uses getInstance() since the method is static; a null bundle is replaced by an empty
            // one.
            getInstance().firebaseAnalytics.a(params == null ? new Bundle() : params, name);
        }
    }

    public static void logEvent(String name) {
        logEvent(name, null);
    }

    /** A screen of content, e.g. the page with a handle, viewed. */
    public static void trackContentView(String screenName, String handle) {
        // e.g. screen "page" and handle "about" log "page/about"; a null handle gives "page/null".
        getInstance().logScreenView(screenName + "/" + handle);
    }

    /** The customer's id and email as the visit's custom variables 1 and 2. */
    public static void fillCustomVariables(v7.b variables) {
        // Opens the default Realm on each call. With no customer stored, the variables are left
        // untouched.
        Customer customer = ProductQueries.getCurrentCustomer(Realm.getDefaultInstance());
        if (customer != null) {
            variables.put(1, "customerId", customer.getCustomerId());
            variables.put(2, "email", customer.getEmail());
        }
    }

    /** An action of the customer (sign-up, login, address change) with their id. */
    public static void trackCustomerAction(String customerId, String action) {
        if (AppConfig.isIntegrationEnabled("sa")) {
            // The action goes with a customer entity, e.g. {entity=customer, id=42}.
            RB.eventing().actionResult(action, entity("customer", customerId));
        }
    }

    /** One Firebase "items" entry. */
    public static Bundle createItemBundle(int quantity, Double price, String itemId, String itemName) {
        Bundle item = new Bundle();
        item.putString("item_id", itemId);
        item.putString("item_name", itemName);
        // Quantity is stored as a long.
        item.putLong("quantity", quantity);
        // An unknown price is left out entirely rather than sent as 0.
        if (price != null) {
            item.putDouble("price", price);
        }
        return item;
    }

    public void logAddToCart(int quantity, Double price, String productId, String name) {
        if (AppConfig.isIntegrationEnabled("ga")) {
            Bundle params = new Bundle();
            if (price != null) {
                // value is the line total, e.g. 12.5 × 2 = 25.0. With no price there is no value
                // key at all.
                params.putDouble("value", price * quantity);
            }
            // A one-element items array holding this line.
            params.putParcelableArray("items", new Bundle[] {createItemBundle(quantity, price, productId, name)});
            firebaseAnalytics.a(params, "add_to_cart");
        }
    }

    public void logAddToCartValue(String productName, String contentName, String currency, Double price) {
        if (AppConfig.isFacebookEnabled()) {
            Bundle params = new Bundle();
            params.putString("fb_content_type", "product");
            params.putString("fb_content", contentName);
            params.putString("fb_description", productName);
            params.putString("fb_currency", currency);
            // A missing price is logged as a value of 0.0, and the event is still sent.
            AppEventsLogger.newLogger(BelritoApplication.instance)
                .logEvent("fb_mobile_add_to_cart", price == null ? 0.0 : price, params);
        }
    }

    public static void trackRelevantBoxAddToCart(String productId, String productName, String price, String compareAtPrice,
                                                 String currency, int quantity, String origin) {
        if (AppConfig.isIntegrationEnabled("sa")) {
            // With a compare-at price, that is the price and the price the discounted one.
            boolean discounted = compareAtPrice != null;
            // e.g. price "15" with compare-at "20" sends 20 as the price and 15 as the discounted
            // price. Without a compare-at price, it sends 15 and null.
            RB.ecommerce().addToCart(productId, productName, quantity, amount(discounted ? compareAtPrice : price),
                discounted ? amount(price) : null, currency, origin, AppUtils.getBasketId(), null);
        }
    }

    public void trackAdjustAddToCart(String productId, String productName, String price, String compareAtPrice,
                                     String currency, int quantity, String origin) {
        // Null when Adjust is off or has no token map, which skips the whole event.
        AdjustEvent event = adjustEvent("add_to_cart");
        if (event != null) {
            boolean discounted = compareAtPrice != null;
            addParameter(event, "productId", productId);
            addParameter(event, "variantName", productName);
            addParameter(event, "quantity", String.valueOf(quantity));
            // As with RelevantBox, price carries the compare-at price when there is one; salePrice
            // always carries the price.
            addParameter(event, "price", discounted ? compareAtPrice : price);
            addParameter(event, "salePrice", price);
            addParameter(event, "currency", currency);
            addParameter(event, "origin", origin);
            addParameter(event, "basketId", AppUtils.getBasketId());
            Adjust.trackEvent(event);
        }
    }

    public static void trackBranchAddToCart(String productId, String productName, String price, String compareAtPrice,
                                            String currency, int quantity, String origin) {
        if (AppConfig.isBranchEnabled()) {
            BranchUniversalObject item = new BranchUniversalObject();
            item.a = productId;
            item.c = productName;
            ContentMetadata metadata = item.f;
            metadata.a = C4.b.COMMERCE_PRODUCT;
            metadata.b = (double) quantity;
            // Only the sold price reaches Branch; compareAtPrice is not sent.
            metadata.c = amount(price);
            if (currency != null) {
                metadata.d = C4.f.valueOf(currency);
            }
            metadata.x.put("origin", origin);
            C4.d event = new C4.d(C4.a_2.ADD_TO_CART);
            event.a.add(item);
            event.e("add_to_cart");
            event.d(BelritoApplication.instance);
        }
    }

    public static void trackRelevantBoxRemoveFromCart(int quantity, String productId, String variantId) {
        if (AppConfig.isIntegrationEnabled("sa")) {
            // Only the variant id and the quantity reach RelevantBox; productId is not sent.
            RB.ecommerce().removeFromCart(variantId, quantity, AppUtils.getBasketId());
        }
    }

    public void trackAdjustRemoveFromCart(int quantity, String productId, String variantId) {
        AdjustEvent event = adjustEvent("remove_from_cart");
        if (event != null) {
            addParameter(event, "productId", productId);
            addParameter(event, "variantId", variantId);
            addParameter(event, "quantity", String.valueOf(quantity));
            addParameter(event, "basketId", AppUtils.getBasketId());
            Adjust.trackEvent(event);
        }
    }

    public static void trackBranchRemoveFromCart(int quantity, String productId, String variantId) {
        if (AppConfig.isBranchEnabled()) {
            C4.d event = new C4.d("remove_from_cart");
            event.e("remove_from_cart");
            event.a("productId", productId);
            event.a("variantId", variantId);
            event.a("quantity", String.valueOf(quantity));
            event.d(BelritoApplication.instance);
        }
    }

    /** An action on an order (tracking opened, reorder) with the order's id. */
    public static void trackRelevantBoxOrderAction(String orderId, String action) {
        if (AppConfig.isIntegrationEnabled("sa")) {
            RB.eventing().actionResult(action, entity("order", orderId));
        }
    }

    public void trackAdjustOrderAction(String orderId, String action) {
        // The action doubles as the token key, so each action needs its own entry in the adjust
        // settings.
        AdjustEvent event = adjustEvent(action);
        if (event != null) {
            addParameter(event, "entity", "order");
            addParameter(event, "id", orderId);
            Adjust.trackEvent(event);
        }
    }

    public static void trackBranchOrderAction(String orderId, String action) {
        if (AppConfig.isBranchEnabled()) {
            C4.d event = new C4.d(action);
            event.e(action);
            event.a("entity", "order");
            event.a("id", orderId);
            event.d(BelritoApplication.instance);
        }
    }

    /** A page of a category (e.g. PAGE) viewed, with its id and handle. */
    public static void trackRelevantBoxPageView(String category, String pageId, String handle) {
        if (AppConfig.isIntegrationEnabled("sa")) {
            HashMap<String, Object> params = entity(category, pageId);
            params.put("handle", handle);
            // The event name is the category in lower case, e.g. PAGE gives page; category must
            // not be null.
            RB.eventing().pageView(category.toLowerCase(), params);
        }
    }

    public void trackAdjustPageView(String category, String pageId, String handle) {
        AdjustEvent event = adjustEvent("page_view");
        if (event != null) {
            addParameter(event, "entity", category);
            addParameter(event, "id", pageId);
            addParameter(event, "handle", handle);
            Adjust.trackEvent(event);
        }
    }

    public static void trackBranchPageView(String category, String pageId, String handle) {
        if (AppConfig.isBranchEnabled()) {
            C4.d event = new C4.d("page_view");
            event.e("page_view");
            event.a("entity", category);
            event.a("id", pageId);
            event.a("handle", handle);
            event.d(BelritoApplication.instance);
        }
    }

    /** The Adjust event of a token key, or null when Adjust is off or has no token map. */
    private AdjustEvent adjustEvent(String key) {
        // Needs both the enabled flag and the token map. A key with no token still yields an
        // event, built with a null token.
        if (!AppConfig.isIntegrationEnabled("adjust") || adjustTokens == null) {
            return null;
        }
        return new AdjustEvent(adjustTokens.get(key));
    }

    private static void addParameter(AdjustEvent event, String key, String value) {
        // Every parameter is added twice: once as a callback parameter and once as a partner
        // parameter.
        event.addCallbackParameter(key, value);
        event.addPartnerParameter(key, value);
    }

    private static HashMap<String, Object> entity(String entity, String id) {
        // A fresh map on every call, so callers can add keys such as handle.
        HashMap<String, Object> params = new HashMap<>();
        params.put("entity", entity);
        params.put("id", id);
        return params;
    }

    /** A price as shown ("1,234.50" in the default locale) as a number, or null. */
    private static Double amount(String price) {
        // Null or empty text gives null, not 0.
        if (TextUtils.isEmpty(price)) {
            return null;
        }
        try {
            // Depends on the default locale, since separators differ between locales. Parsing
            // stops at the first character it cannot use, so "12.5 EUR" gives 12.5.
            return NumberFormat.getNumberInstance().parse(price).doubleValue();
        } catch (ParseException e) {
            return null;
        }
    }

    /** The Facebook app-events logger, made when first used. */
    public FacebookLogger getFacebookLogger() {
        // Created once, then reused for the life of this manager.
        if (facebookLogger == null) {
            facebookLogger = new FacebookLogger(AppEventsLogger.newLogger(BelritoApplication.instance));
        }
        return facebookLogger;
    }

    private FacebookLogger facebookLogger;

    /** The Facebook integration's logger. */
    public static final class FacebookLogger {
        public final AppEventsLogger eventLogger;

        FacebookLogger(AppEventsLogger eventLogger) {
            this.eventLogger = eventLogger;
        }

        public void logPurchase(BigDecimal amount, Currency currency, Bundle parameters) {
            eventLogger.logPurchase(amount, currency, parameters);
        }
    }

    /** An action on a product (wishlist, share) with its id. */
    public static void trackProductAction(String productId, String action) {
        if (AppConfig.isIntegrationEnabled("sa")) {
            RB.eventing().actionResult(action, entity("product", productId));
        }
    }

    /** The product, by its id, seen again. */
    public void trackProductView(String productId) {
        if (AppConfig.isIntegrationEnabled("sa")) {
            RB.eventing().pageView("product", entity("product", productId));
        }
    }

    /** A tap on a product of a list, logged as a select_item event. */
    public void logProductClick(Product product, String listName) {
        // Sent only when Firebase is on, because logEvent checks that.
        Bundle params = new Bundle();
        params.putString("item_id", product.getId());
        params.putString("item_list_name", listName);
        logEvent("select_item", params);
    }

    /** A product list viewed (its name, and its products when known): Firebase view_item_list. */
    public static void onTrackViewItemList(String listName, List<?> products) {
        if (AppConfig.isIntegrationEnabled("ga")) {
            Bundle params = new Bundle();
            params.putString("item_list_name", listName);
            if (products != null) {
                ArrayList<Bundle> items = new ArrayList<>();
                for (Object product : products) {
                    // Every element must be a Product; each one counts as quantity 1.
                    Product item = (Product) product;
                    items.add(createItemBundle(1, item.getPrice(), item.getId(), item.getName()));
                }
                params.putParcelableArray("items", items.toArray(new Bundle[0]));
            }
            getInstance().firebaseAnalytics.a(params, "view_item_list");
        }
    }

    /** A collection's product list viewed: the internal tracker's COLLECTION_VIEW event. */
    public void trackCollectionView(String collectionId) {
        // Always recorded; the internal tracker has no integration switch.
        p_2 event = createEvent();
        event.b_2 = EventName.COLLECTION_VIEW;
        event.d_2 = collectionId;
        sendEvent(event);
    }

    /** A collection's product list viewed: Facebook's content view of a product group. */
    public static void logCollectionView(String collectionId) {
        if (AppConfig.isFacebookEnabled()) {
            Bundle params = new Bundle();
            params.putString("fb_content_type", "product_group");
            params.putString("fb_content_id", collectionId);
            // Makes a new logger on each call instead of using the cached FacebookLogger.
            AppEventsLogger.newLogger(BelritoApplication.instance).logEvent("fb_mobile_content_view", params);
        }
    }
}
