package com.belrito.base.model;

import io.realm.RealmObject;

/** A discount applied to an order: what it targets (line items or shipping lines). */
public class DiscountApplication extends RealmObject {
    /**
     * Stored as the text given; nothing here limits it to the two targets.
     */
    public String targetType;

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }
}
