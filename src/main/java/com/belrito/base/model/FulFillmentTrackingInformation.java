package com.belrito.base.model;

import io.realm.RealmObject;

/** A tracking number of a shipment: the number, its tracking page and the carrier. */
public class FulFillmentTrackingInformation extends RealmObject {
    public String number;
    public String url;
    public String company;

    public String getNumber() {
        return number;
    }

    public String getUrl() {
        return url;
    }

    public String getCompany() {
        return company;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Unlike the other setters, this returns the object so calls can be chained.
     */
    public FulFillmentTrackingInformation setCompany(String company) {
        this.company = company;
        return this;
    }
}
