package com.belrito.base.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** A product of the store as kept in Realm: what the analytics events report of it. */
public class Product extends RealmObject {
    @PrimaryKey
    public String id;
    public String name;
    public String handle;
    public String vendor;
    public String productType;
    /** The titles of the collections it is in. */
    public RealmList<String> categories = new RealmList<>();
    public RealmList<ProductVariant> variants = new RealmList<>();
    public Double price;
    /** The price and compare-at price as shown, with two decimals. */
    public String priceText;
    public String compareAtPriceText;
    public String currency;
    public String imageUrl;
    public String onlineStoreUrl;
    public String productUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHandle() {
        return handle;
    }

    public String getVendor() {
        return vendor;
    }

    public String getProductType() {
        return productType;
    }

    public RealmList<String> getCategories() {
        return categories;
    }

    public Double getPrice() {
        return price;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getCompareAtPriceText() {
        return compareAtPriceText;
    }

    public String getCurrency() {
        return currency;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOnlineStoreUrl() {
        return onlineStoreUrl;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public RealmList<ProductVariant> getVariants() {
        return variants;
    }
}
