package com.belrito.base.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** The shop's settings: the currency it sells in. */
public class ShopSettings extends RealmObject {
    @PrimaryKey
    public String id;
    public String currencyCode;
    /** The payment options the shopper picks from before checkout. */
    public io.realm.RealmList<String> paymentOptions = new io.realm.RealmList<>();

    public io.realm.RealmList<String> getPaymentOptions() {
        return paymentOptions;
    }
}
