package com.belrito.base.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/** A selling plan of a subscription: its id, name and the price adjustments it gives, first one first. */
public class SellingPlan extends RealmObject {
    public String id;
    public String name;
    /**
     * Starts empty; the first entry holds the plan's price change.
     */
    public RealmList<PriceAdjustment> priceAdjustments = new RealmList<>();

    /** One price adjustment of a plan; value is null when the plan keeps the price. */
    public static class PriceAdjustment extends RealmObject {
        public Value value;
    }

    /** An adjustment's amount off, percentage off or fixed price, and its currency. */
    public static class Value extends RealmObject {
        public String fixedAmount;
        /**
         * Boxed, so null when the adjustment is not a percentage; the amounts stay text.
         */
        public Integer percentage;
        public String fixedPrice;
        public String currency;
    }
}
