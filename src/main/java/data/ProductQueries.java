package data;

import android.content.Context;

import com.belrito.BelritoApplication;
import com.belrito.base.model.AppSetting;
import com.belrito.base.model.CategoryItem;
import com.belrito.base.model.Customer;
import com.belrito.base.model.MenuItem;
import com.belrito.base.model.Page;
import com.belrito.base.model.Product;
import com.belrito.base.model.ShopSettings;
import com.belrito.base.model.ShowcaseItem;
import com.belrito.base.model.ShowcaseSource;
import com.belrito.base.service.BasketService;
import com.belrito.base.service.CallbackWrapper;
import com.belrito.base.model.ProductVariant;
import com.belrito.base.util.AppUtils;

import events.CheckoutEvent;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.greenrobot.eventbus.EventBus;

import storefront.MutationDefinition;
import storefront.MutationQuery;
import storefront.RootQuery;
import storefront.RootQueryDefinition;

/**
 * The app's queries on its Realm data, in one place.
 */
public final class ProductQueries {
    private ProductQueries() {
    }

    /**
     * The entries list of an enum, built from its values() array (kotlin's enumEntries).
     */
    public static <E extends Enum<E>> EnumEntries<E> enumEntriesOf(E[] values) {
        return EnumEntriesKt.enumEntries(values);
    }

    /** The side-menu row with this id, or null. */
    public static MenuItem findMenuItem(Realm realm, String id) {
        return realm.where(MenuItem.class).equalTo("id", id).findFirst();
    }

    /** The signed-in customer, or null. */
    public static Customer getCurrentCustomer(Realm realm) {
        return realm.where(Customer.class).findFirst();
    }

    /**
     * Places the shopper's cart as an order (BasketService.placeOrder); the checkout hears
     * CheckoutEvent "order" once it is placed, "failed" when the store refused it.
     */
    public static void createOrder(Realm realm) {
        // Posted on whatever thread BasketService calls back on; each subscriber's EventBus thread
        // mode decides where it runs.
        BasketService.placeOrder((results, success) ->
                EventBus.getDefault().post(new CheckoutEvent(success ? "order" : "failed")));
    }

    /** The shop the app sells for (saved by the start-up loader), or null. */
    public static ShowcaseSource getShop() {
        // Uses the calling thread's default Realm; the returned object can only be read on that
        // thread.
        return Realm.getDefaultInstance().where(ShowcaseSource.class).findFirst();
    }

    /**
     * Same lookup as findProduct; null when no product has this id.
     */
    public static Product getProduct(Realm realm, String id) {
        return realm.where(Product.class).equalTo("id", id).findFirst();
    }

    /** The collection with this id, or null. */
    public static CategoryItem getCollection(Realm realm, String id) {
        return realm.where(CategoryItem.class).equalTo("id", id).findFirst();
    }

    /**
     * Null when no variant has this id.
     */
    public static ProductVariant getVariant(Realm realm, String id) {
        return realm.where(ProductVariant.class).equalTo("id", id).findFirst();
    }

    /**
     * Null before any settings are stored; getStoreSettings gives defaults instead.
     */
    public static ShopSettings getShopSettings(Realm realm) {
        return realm.where(ShopSettings.class).findFirst();
    }

    /** The shop's layout settings (its theme), kept with the shop's settings. */
    public static ShopSettings getLayoutSettings(Realm realm) {
        return getShopSettings(realm);
    }

    /** The Storefront query whose root fields the definition writes, under the given directives (none given: the buyer's). */
    public static RootQuery buildQuery(List<?> directives, RootQueryDefinition definition) {
        // Only null falls back to the buyer's arguments; an empty list is passed on as an empty
        // list.
        return RootQuery.build(directives == null ? AppUtils.getQueryArguments() : directives, definition);
    }

    /** The Storefront mutation whose root fields the definition writes, under the given directives. */
    public static MutationQuery buildMutation(List<?> directives, MutationDefinition definition) {
        // Unlike buildQuery, a null list is passed to MutationQuery.build as it is.
        return MutationQuery.build(directives, definition);
    }

    /** Stores the signed-in customer (with its addresses) in place of any other; the shopper is no longer a guest. */
    public static void saveCustomer(Customer customer) {
        Realm realm = Realm.getDefaultInstance();
        // Realm throws if this thread already has a write transaction open; unlike save, nothing
        // commits it first.
        realm.beginTransaction();
        // Deleting every Customer first keeps at most one stored, which the findFirst lookups for
        // the customer rely on.
        realm.delete(Customer.class);
        realm.copyToRealmOrUpdate(customer);
        realm.commitTransaction();
        // Reached only after the commit, so a failed write leaves the guest flag as it was.
        BelritoApplication.instance.preferences.edit().remove("guestMode").apply();
    }

    /** Stores the objects in one transaction, first committing one left open. */
    public static void save(Collection<?> objects) {
        Realm realm = Realm.getDefaultInstance();
        // Committing here keeps beginTransaction from throwing, but it also commits whatever the
        // caller wrote so far.
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
        // An empty collection still opens and commits a transaction that writes nothing.
        realm.beginTransaction();
        for (Object object : objects) {
            // Every element must be a RealmObject, else ClassCastException before the commit;
            // copyToRealmOrUpdate also needs a primary key.
            realm.copyToRealmOrUpdate((RealmObject) object);
        }
        realm.commitTransaction();
    }

    public static Product findProduct(Realm realm, String id) {
        return realm.where(Product.class).equalTo("id", id).findFirst();
    }

    public static Product findProductByHandle(Realm realm, String handle) {
        return realm.where(Product.class).equalTo("handle", handle).findFirst();
    }

    public static CategoryItem findCategory(Realm realm, String id) {
        return realm.where(CategoryItem.class).equalTo("id", id).findFirst();
    }

    public static CategoryItem findCategoryByHandle(Realm realm, String handle) {
        return realm.where(CategoryItem.class).equalTo("handle", handle).findFirst();
    }

    /** The stored page with this id, or null. */
    public static Page findPage(String pageId) {
        return Realm.getDefaultInstance().where(Page.class).equalTo("pageId", pageId).findFirst();
    }

    /** The shop's settings, saved from the initial-data config. */
    public static ShopSettings getSettings(Realm realm) {
        return realm.where(ShopSettings.class).findFirst();
    }

    /**
     * Overloads getShop(): this one gives ShopSettings, the no-argument one a ShowcaseSource.
     */
    public static ShopSettings getShop(Realm realm) {
        return getSettings(realm);
    }

    public static ShopSettings findSettings(Realm realm) {
        return getSettings(realm);
    }

    public static ShopSettings findAuthSettings(Realm realm) {
        return getSettings(realm);
    }

    public static ShopSettings findConfig(Realm realm) {
        return getSettings(realm);
    }

    /** The settings record, made when there is none yet. */
    private static ShopSettings settings() {
        // When none is stored, a new unmanaged record with id "1" is returned; nothing is written
        // here.
        ShopSettings settings = getSettings(Realm.getDefaultInstance());
        if (settings == null) {
            settings = new ShopSettings();
            settings.id = "1";
        }
        return settings;
    }

    public static void saveSettings(ShopSettings settings) {
        // Goes through save, so a transaction left open is committed first.
        save(Collections.singletonList(settings));
    }

    public static void setLanguage(String language) {
        ShopSettings settings = settings();
        settings.language = language;
        saveSettings(settings);
    }

    public static void setLanguageChanged(boolean changed) {
        ShopSettings settings = settings();
        settings.languageChanged = changed;
        saveSettings(settings);
    }

    public static Customer findCustomer(Realm realm) {
        return realm.where(Customer.class).findFirst();
    }

    public static Customer getFirstCustomerProfile(Realm realm) {
        return findCustomer(realm);
    }

    /** Saves the collections, then hands them to the callback. */
    public static void saveCollections(List<?> collections, CallbackWrapper callback) {
        save(collections);
        // The callback gets the list as the single element of the array, always with success true,
        // on the caller's thread after the commit.
        callback.onResult(new Object[] {collections}, true);
    }

    /** Saves the products, then hands them to the callback. */
    public static void saveListAsync(CallbackWrapper callback, List<?> products) {
        save(products);
        callback.onResult(new Object[] {products}, true);
    }

    /** Saves the home showcases, then tells the callback. */
    public static void saveShowcaseListAsync(List<?> showcases, CallbackWrapper callback) {
        save(showcases);
        callback.onResult(new Object[] {showcases}, true);
    }

    public static void saveAppSetting(AppSetting setting) {
        save(Collections.singletonList(setting));
    }

    /** Saves a fetched product, keeping whether the shopper had it among the favourites. */
    public static void saveVariantKeepingFavourite(Product product) {
        // Read before save overwrites the row, because copyToRealmOrUpdate would otherwise replace
        // the flag with the fetched value.
        Product stored = findProduct(Realm.getDefaultInstance(), product.id);
        if (stored != null) {
            product.favorite = stored.favorite;
        }
        save(Collections.singletonList(product));
    }

    /** Saves a fetched page. */
    public static void saveCurrency(Page page) {
        save(Collections.singletonList(page));
    }

    /** The store's settings; before the start-up has loaded them, the defaults. */
    public static ShopSettings getStoreSettings(Realm realm) {
        ShopSettings settings = getShopSettings(realm);
        // The default record is unmanaged and is not stored.
        return settings != null ? settings : new ShopSettings();
    }

    public static ShopSettings getGeneralSettings(Realm realm) {
        return getStoreSettings(realm);
    }

    /**
     * Forgets the stored menu of the store shown so far, so that the main screen loads the
     * store's data again when it opens.
     */
    public static void loadProducts(Realm realm, Context context, boolean showcase, boolean refresh) {
        // Throws if this thread already has a write transaction open.
        realm.beginTransaction();
        realm.delete(MenuItem.class);
        realm.commitTransaction();
    }

    /** The theme's settings: those of the store. */
    public static ShopSettings getThemeConfig(Realm realm) {
        return getStoreSettings(realm);
    }

    public static ShopSettings getThemeSettings(Realm realm) {
        return getStoreSettings(realm);
    }

    public static ShopSettings getFeatureConfig(Realm realm) {
        return getStoreSettings(realm);
    }

    public static ShopSettings getShopModel(Realm realm) {
        return getStoreSettings(realm);
    }

    /** The products on the wishlist. */
    public static List<Product> getFavoriteProducts(Realm realm) {
        // Live results: the list follows later wishlist changes and can only be read on this
        // Realm's thread.
        return realm.where(Product.class).equalTo("favorite", true).findAll();
    }

    public static ShopSettings getShopInfo(Realm realm) {
        return getStoreSettings(realm);
    }

    public static Customer getCustomer(Realm realm) {
        return getCurrentCustomer(realm);
    }

    public static CategoryItem getCategory(Realm realm, String id) {
        return findCategory(realm, id);
    }

    /** The app's settings, or null before they are stored. */
    public static AppSetting getFirstAppSettings(Realm realm) {
        return realm.where(AppSetting.class).findFirst();
    }

    /** The stored products in any of these collections. */
    public static List<Product> queryProductsByCategories(Realm realm, List<String> categories) {
        List<Product> products = new ArrayList<>();
        // Filters in memory over every stored product.
        for (Product product : queryProducts(realm)) {
            // Kept when at least one category id is shared; an empty list matches nothing and a
            // null list throws NullPointerException.
            if (!Collections.disjoint(product.getCategories(), categories)) {
                products.add(product);
            }
        }
        return products;
    }

    /** The stored products that are for sale, by name. */
    public static List<Product> queryVisibleByName(Realm realm) {
        // Only products with available true, ascending by name; the results are live.
        return realm.where(Product.class).equalTo("available", true).sort("name").findAll();
    }

    /** Every stored product. */
    public static List<Product> queryProducts(Realm realm) {
        return realm.where(Product.class).findAll();
    }

    public static ShowcaseItem findShowcase(Realm realm, String showcaseId) {
        return realm.where(ShowcaseItem.class).equalTo("showcaseId", showcaseId).findFirst();
    }

    public static void saveCategories(List<?> categories) {
        save(categories);
    }

    public static void saveProduct(Product product) {
        // A null product is skipped, unlike the other save methods.
        if (product != null) {
            save(Collections.singletonList(product));
        }
    }

    /** A page of the stored collections (pages of the store's list size), or null past the last one. */
    public static List<CategoryItem> findCategories(Realm realm, String categoryId, String title, int page) {
        List<CategoryItem> all = realm.where(CategoryItem.class).findAll();
        int size = AppUtils.getPageSize();
        // With a page size of 20 and 45 collections, page 2 covers items 40 to 44 and page 3 gives
        // null; a negative page throws.
        int from = page * size;
        // The page is copied into an ArrayList, so it does not follow later changes.
        return from >= all.size() ? null : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Saves the items, then runs the task. */
    public static void loadWithCallback(Runnable task, List<?> items) {
        // The task runs only after the commit, on the calling thread.
        save(items);
        task.run();
    }
}
