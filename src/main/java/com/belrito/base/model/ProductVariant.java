package com.belrito.base.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** A variant of a product as kept in Realm, with the product's id, names and its options. */
public class ProductVariant extends RealmObject {
    @PrimaryKey
    public String id;
    public String title;
    public String productId;
    /** The product's Storefront id. */
    public String productGraphId;
    public String productName;
    public String productTitle;
    /**
     * price and priceAmount are separate fields; neither is derived from the other here.
     */
    public Double price;
    /** For a shipping-protection variant: the largest cart subtotal it covers. */
    public double maxSubtotal;
    public Double priceAmount;
    public Double compareAtPriceAmount;
    public String currency;
    public String sku;
    public String imageUrl;
    public boolean available;
    /**
     * Primitive: a variant with no quantity given reads 0, the same as one that is sold out.
     */
    public int quantityAvailable;
    public RealmList<VariantOption> selectedOptions = new RealmList<>();
    /** The amount and currency of one instalment, when the store offers instalments. */
    public Double instalmentPrice;
    public String instalmentCurrency;
    /** Whether a customizer (Zakeke) may design this variant. */
    public boolean customizable;

    public Double getInstalmentPrice() {
        return instalmentPrice;
    }

    public String getInstalmentCurrency() {
        return instalmentCurrency;
    }

    public boolean isCustomizable() {
        return customizable;
    }

    public String realmGet$id() {
        return id;
    }

    /** The variant's Storefront id, the key of basket lines. */
    public String getVariantId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductGraphId() {
        return productGraphId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public Double getPrice() {
        return price;
    }

    public Double getPriceAmount() {
        return priceAmount;
    }

    public Double getCompareAtPriceAmount() {
        return compareAtPriceAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getSku() {
        return sku;
    }

    public int getQuantityAvailable() {
        return quantityAvailable;
    }

    public RealmList<VariantOption> getSelectedOptions() {
        return selectedOptions;
    }

    public String getId() {
        return id;
    }

    public double getMaxSubtotal() {
        return maxSubtotal;
    }

    /**
     * Returns the same list as getSelectedOptions, not a copy.
     */
    public RealmList<VariantOption> getOptions() {
        return selectedOptions;
    }
}
