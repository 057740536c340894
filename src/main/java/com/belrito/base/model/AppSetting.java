package com.belrito.base.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** The app's settings kept in Realm: the loyalty programme's token and secrets, the filters' collections. */
public class AppSetting extends RealmObject {
    /**
     * id is the primary key, so there is one row per id.
     */
    @PrimaryKey
    public int id;
    public String loyaltyToken;
    public String growaveSecret;
    public String loyaltyLionSecret;
    /** The collections the product filters offer (none: every product). */
    public io.realm.RealmList<String> categoryList = new io.realm.RealmList<>();

    public io.realm.RealmList<String> getCategoryList() {
        return categoryList;
    }
}
