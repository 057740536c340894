package data;

import com.belrito.base.model.CategoryItem;
import com.belrito.base.model.Customer;
import com.belrito.base.model.MenuItem;
import com.belrito.base.model.Product;
import com.belrito.base.model.ProductVariant;
import com.belrito.base.model.ShopSettings;

import io.realm.Realm;

import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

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

    public static Product getProduct(Realm realm, String id) {
        return realm.where(Product.class).equalTo("id", id).findFirst();
    }

    /** The collection with this id, or null. */
    public static CategoryItem getCollection(Realm realm, String id) {
        return realm.where(CategoryItem.class).equalTo("id", id).findFirst();
    }

    public static ProductVariant getVariant(Realm realm, String id) {
        return realm.where(ProductVariant.class).equalTo("id", id).findFirst();
    }

    public static ShopSettings getShopSettings(Realm realm) {
        return realm.where(ShopSettings.class).findFirst();
    }

    /** The Storefront query whose root fields the definition writes, under the given directives. */
    public static RootQuery buildQuery(List<?> directives, RootQueryDefinition definition) {
        return RootQuery.build(directives, definition);
    }

    /** The Storefront mutation whose root fields the definition writes, under the given directives. */
    public static MutationQuery buildMutation(List<?> directives, MutationDefinition definition) {
        return MutationQuery.build(directives, definition);
    }

    /** Stores the signed-in customer (with its addresses) in place of any other. */
    public static void saveCustomer(Customer customer) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(Customer.class);
        realm.copyToRealmOrUpdate(customer);
        realm.commitTransaction();
    }
}
