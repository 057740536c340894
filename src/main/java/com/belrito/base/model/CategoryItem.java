/*
 * Realm-stored store collection, keyed by id, holding its name, handle and image. getId and
 * getCategoryID both return that same id field.
 */
package com.belrito.base.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** A collection (category) of the store, with its image. */
public class CategoryItem extends RealmObject {
    @PrimaryKey
    public String id;
    public String name;
    public String handle;
    public LineItemImage image;

    public String getId() {
        return id;
    }

    public String getCategoryID() {
        return id;
    }

    public String realmGet$name() {
        return name;
    }

    public String getHandle() {
        return handle;
    }

    public LineItemImage getImage() {
        return image;
    }
}
