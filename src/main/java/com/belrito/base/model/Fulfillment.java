/*
 * Keeps a shipment's tracking numbers in a Realm list; Order.getTrackingUrl reads the first entry
 * of the first fulfillment.
 */
package com.belrito.base.model;

import java.util.List;

import io.realm.RealmList;
import io.realm.RealmObject;

/** A shipment of an order, with its tracking numbers. */
public class Fulfillment extends RealmObject {
    public RealmList<FulFillmentTrackingInformation> fulFillmentTrackingInformations = new RealmList<>();

    public RealmList<FulFillmentTrackingInformation> getFulFillmentTrackingInformations() {
        return fulFillmentTrackingInformations;
    }

    /**
     * Empties and refills the existing list rather than replacing it, so the field keeps the same
     * list object.
     */
    public void setFulFillmentTrackingInformations(List<FulFillmentTrackingInformation> informations) {
        fulFillmentTrackingInformations.clear();
        fulFillmentTrackingInformations.addAll(informations);
    }
}
