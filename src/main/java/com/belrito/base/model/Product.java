package com.belrito.base.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** A product of the store as kept in Realm: names, prices, its media, variants and collections. */
public class Product extends RealmObject {
    /**
     * Primary key: one stored product per id.
     */
    @PrimaryKey
    public String id;
    public String name;
    public String handle;
    public String description;
    public String vendor;
    public String productType;
    /** The titles of the collections it is in. */
    public RealmList<String> categories = new RealmList<>();
    public RealmList<ProductVariant> variants = new RealmList<>();
    public RealmList<String> tags = new RealmList<>();
    /**
     * Boxed: null when the product has no price, which is not the same as 0.0.
     */
    public Double price;
    /** The price and compare-at price as shown, with two decimals. */
    public String priceText;
    public String compareAtPriceText;
    public String currency;
    public String imageUrl;
    public String onlineStoreUrl;
    public String productUrl;
    /**
     * Read directly from the field; there is no getter for available.
     */
    public boolean available;
    public boolean favorite;
    /** The product's images. */
    public RealmList<String> images = new RealmList<>();
    /** The sources of its videos, and the embed links of its videos hosted elsewhere (after the images in the pager). */
    public RealmList<String> videos = new RealmList<>();
    public RealmList<String> externalVideos = new RealmList<>();
    /** The product's options (e.g. Colour, Size): key the option's name, value its values. */
    public RealmList<ProductMedia> media = new RealmList<>();
    /**
     * Boxed: null when there is no compare-at price.
     */
    public Double compareAtPrice;
    /** The link shared when the shop shares products by their short link. */
    public String shareUrl;
    /** The product's selling-plan groups. */
    public RealmList<SubscriptionModel> subscriptions = new RealmList<>();
    /** Whether a customizer (Zakeke) may design it. */
    public boolean customizationEnabled;
    /** The amount and currency of one instalment, when the store offers instalments. */
    public Double instalmentPrice;
    public String instalmentCurrency;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Realm-style accessor name; it is the only setter for name.
     */
    public void realmSet$name(String name) {
        this.name = name;
    }

    public String getHandle() {
        return handle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public RealmList<String> getTags() {
        return tags;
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

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public Double getCompareAtPrice() {
        return compareAtPrice;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public RealmList<SubscriptionModel> getSubscriptions() {
        return subscriptions;
    }

    /** The tags as one comma-separated text. */
    public String getTagsString() {
        // Tags ["sale", "new"] give "sale,new", and no tags give "". A tag that itself contains a
        // comma cannot be told apart once the tags are joined.
        return String.join(",", tags);
    }

    public boolean isCustomizationEnabled() {
        return customizationEnabled;
    }

    public Double getInstalmentPrice() {
        return instalmentPrice;
    }

    public String getInstalmentCurrency() {
        return instalmentCurrency;
    }

    /** The product's images as the pages of its media pager. */
    public java.util.List<Media> getMediaList() {
        // Pages come in a fixed order: all images, then videos, then external videos. Each URL
        // serves as its own id. Empty lists give an empty pager, never null.
        java.util.List<Media> list = new java.util.ArrayList<>();
        for (String url : images) {
            list.add(new Media(url, url, "Image"));
        }
        for (String url : videos) {
            list.add(new Media(url, url, "Video"));
        }
        for (String url : externalVideos) {
            list.add(new Media(url, url, "ExternalVideo"));
        }
        return list;
    }

    /**
     * Returns the stored list of variant types itself, not a copy.
     */
    public RealmList<ProductMedia> getMedia() {
        return media;
    }

    public RealmList<ProductVariant> getVariants() {
        return variants;
    }
}
