package com.belrito.base.model;

import io.realm.RealmObject;

/** An amount as the store sends it ("12.50") with its currency code. */
public class Price extends RealmObject {
    /**
     * Kept as text, so callers parse it before any arithmetic.
     */
    public String amount;
    public String currencyCode;

    public String getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * The setters return this so a Price can be built in one chain, e.g. new
     * Price().setAmount("12.50").setCurrencyCode("USD").
     */
    public Price setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public Price setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }
}
