package com.belrito.base.model;

import io.realm.RealmObject;

/** An image of a showcase item or entry. */
public class ShowcaseImage extends RealmObject {
    public String url;
    /**
     * Boxed, so a size the store leaves out stays null rather than 0.
     */
    public Integer width;
    public Integer height;
}
