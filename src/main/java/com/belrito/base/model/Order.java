package com.belrito.base.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** A customer's order: its id, total, currency and lines. */
public class Order extends RealmObject {
    @PrimaryKey
    public String id;
    public String currencyCode;
    public Price totalPrice;
    public RealmList<OrderLineItem> orderLineItems = new RealmList<>();

    public String getId() {
        return id;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public Price getTotalPrice() {
        return totalPrice;
    }

    public RealmList<OrderLineItem> getOrderLineItems() {
        return orderLineItems;
    }
}
