package com.belrito.base.model;

import io.realm.RealmObject;

/** One of the shop's policies (refund, privacy, terms ...): its title and the page it is on. */
public class ShopPolicy extends RealmObject {
    public String title;
    public String url;

    /**
     * Both getters return the public fields as stored; either may be null.
     */
    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
