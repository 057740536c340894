/*
 * Stores one web page of the store in Realm, keyed by pageId, with its title, handle and body.
 */
package com.belrito.base.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** A web page of the store. */
public class Page extends RealmObject {
    /**
     * Primary key: a page with the same pageId maps to the same stored row.
     */
    @PrimaryKey
    public String pageId;
    public String title;
    public String handle;
    public String body;

    public String getPageId() {
        return pageId;
    }

    public String getTitle() {
        return title;
    }

    public String getHandle() {
        return handle;
    }

    public String getBody() {
        return body;
    }
}
