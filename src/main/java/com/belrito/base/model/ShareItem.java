package com.belrito.base.model;

/** A quick action of the shop (a share or messenger link): its name, link and the count shown with it. */
public class ShareItem {
    public String name;
    public String link;
    public Integer count;

    /**
     * Realm-style name, although ShareItem is not a Realm object; it is the only getter for name.
     */
    public String realmGet$name() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public Integer getCount() {
        return count;
    }
}
