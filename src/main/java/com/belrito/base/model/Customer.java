package com.belrito.base.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** The signed-in customer. */
public class Customer extends RealmObject {
    @PrimaryKey
    public String customerId;
    public String email;
    /** The Storefront customer access token. */
    public String accessToken;

    public String getCustomerId() {
        return customerId;
    }

    public String getEmail() {
        return email;
    }

    public String getToken() {
        return accessToken;
    }
}
