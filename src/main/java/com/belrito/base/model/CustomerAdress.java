/*
 * Holds one customer address as a Realm object that is also Serializable, so the same type is kept
 * in Realm (Customer.addresses, Order.shippingAddress) and can go through Java serialization.
 * Fields are public and read through plain getters, with no setters here.
 */
package com.belrito.base.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** One of the customer's addresses. */
public class CustomerAdress extends RealmObject implements java.io.Serializable {
    /**
     * Primary key: Realm keeps one row per id, so two addresses with the same id are one stored
     * object.
     */
    @PrimaryKey
    public String id;
    public String address1;
    public String address2;
    public String company;
    public String city;
    public String zip;
    public String province;
    public String country;
    /**
     * The country name and countryCode are stored separately; nothing here keeps them in
     * agreement.
     */
    public String countryCode;
    public String firstName;
    public String lastName;
    /**
     * name is stored on its own and is not built from firstName and lastName here.
     */
    public String name;
    public String phoneNumber;

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCompany() {
        return company;
    }

    public String getCity() {
        return city;
    }

    public String getZip() {
        return zip;
    }

    public String getProvince() {
        return province;
    }

    public String getCountry() {
        return country;
    }

    public String getId() {
        return id;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
