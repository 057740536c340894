package com.belrito.base.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/** A selling-plan group of a product (a subscription): its name and the names of its plans. */
public class SubscriptionModel extends RealmObject {
    public String name;
    /**
     * Both lists start empty, not null, so they can be walked before anything fills them.
     */
    public RealmList<String> plans = new RealmList<>();
    public RealmList<SellingPlan> sellingPlans = new RealmList<>();

    public String realmGet$name() {
        return name;
    }

    public RealmList<String> getPlans() {
        return plans;
    }
}
