package com.belrito.base.model;

import io.realm.RealmObject;

/** A line of an order: the variant, its title, quantity, price and discount. */
public class OrderLineItem extends RealmObject {
    public String variantId;
    public String title;
    public Integer quantity;
    public Price price;
    public Price totalDiscount;

    public String getVariantId() {
        return variantId;
    }

    public String getTitle() {
        return title;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Price getPrice() {
        return price;
    }

    public Price getTotalDiscount() {
        return totalDiscount;
    }
}
