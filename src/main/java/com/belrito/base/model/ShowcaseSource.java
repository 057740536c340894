package com.belrito.base.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** The shop the app sells for: its Storefront id and name. */
public class ShowcaseSource extends RealmObject {
    /**
     * Primary key: Realm keeps at most one stored source per id.
     */
    @PrimaryKey
    public String id;
    public String name;

    public String realmGet$id() {
        return id;
    }
}
