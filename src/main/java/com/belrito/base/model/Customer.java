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
    /** The Storefront access token of the session and when it runs out. */
    public String accessToken;
    /**
     * Stored with the token; this class never compares it to the current time.
     */
    public java.util.Date expiresAt;
    public String defaultAddressId;
    /**
     * The list starts empty for a new customer.
     */
    public io.realm.RealmList<CustomerAdress> addresses = new io.realm.RealmList<>();
    /** Signed in through the customer account (its token is a Customer Account API one). */
    public boolean externalAuth;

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

    public String getAccessToken() {
        return accessToken;
    }

    public io.realm.RealmList<CustomerAdress> getAddresses() {
        return addresses;
    }

    public boolean usesExternalAuth() {
        return externalAuth;
    }

    /**
     * Returns the same value as getAccessToken.
     */
    public String getToken() {
        return accessToken;
    }
}
