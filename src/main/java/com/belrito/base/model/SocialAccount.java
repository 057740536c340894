package com.belrito.base.model;

import io.realm.RealmObject;

/** One of the shop's social media accounts: its network, name and page, first or second. */
public class SocialAccount extends RealmObject {
    public String provider;
    public String username;
    public String url;
    /**
     * Tells the accounts apart by order; an unset position reads 0.
     */
    public int position;
}
