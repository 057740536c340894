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
}
