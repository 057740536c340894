package com.belrito.base.model;

import io.realm.RealmObject;

/** An image kept with a model: its address. */
public class LineItemImage extends RealmObject {
    public String url;

    /**
     * The address as stored; it is null when the image has none.
     */
    public String getUrl() {
        return url;
    }
}
