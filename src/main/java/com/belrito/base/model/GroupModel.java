package com.belrito.base.model;

import io.realm.RealmObject;

/** A group (tab) of a group showcase. */
public class GroupModel extends RealmObject {
    /**
     * The tab's title as shown; it has no default, so it is null until set.
     */
    public String name;
}
