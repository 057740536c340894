package com.belrito.base.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** One entry of a showcase item: a product, category, page, link or discount, with its image. */
public class ProductVariantInfo extends RealmObject {
    /**
     * Primary key: one stored entry per id.
     */
    @PrimaryKey
    public String id;
    public String type;
    public String title;
    public String subtitle;
    public String link;
    public String value;
    public ShowcaseImage image;
    public boolean available;
    public String soldOutViewApproach;
    public String discountId;
    public String discountCode;
    public boolean partner;
    /**
     * Kept as text; parse it before comparing it with counts.
     */
    public String inventoryQuantity;
    public String label;
    public String description;
    public String range;
    /**
     * Boxed: null when no position was given.
     */
    public Integer position;
    public String upScaleRule;
    public String upScaleExclusionList;

    /** PRODUCT, CATEGORY, PAGE, URL, DISCOUNT ... */
    public String getItemType() {
        return type;
    }
}
