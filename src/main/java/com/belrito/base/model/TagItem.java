package com.belrito.base.model;

/** A product tag picked as a search filter. */
public class TagItem {
    public String name;

    public TagItem(String name) {
        this.name = name;
    }

    /**
     * TagItem is not a RealmObject; this getter only borrows the Realm accessor's name.
     */
    public String realmGet$name() {
        return name;
    }
}
