package com.belrito.base.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** The signed-in customer. */
public class Customer extends RealmObject {
    @PrimaryKey
    public String customerId;
    public String email;
    public String firstName;
    public String lastName;
    public String phone;
    /** The Storefront customer access token. */
    public String accessToken;

    public String getCustomerId() {
        return customerId;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return accessToken;
    }
}
