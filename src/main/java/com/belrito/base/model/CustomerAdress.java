package com.belrito.base.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** One of the customer's addresses. */
public class CustomerAdress extends RealmObject {
    @PrimaryKey
    public String id;
    public String firstName;
    public String lastName;
    public String address1;
    public String address2;
    public String company;
    public String city;
    public String zip;
    public String province;
    public String country;
    public String phone;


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
}
