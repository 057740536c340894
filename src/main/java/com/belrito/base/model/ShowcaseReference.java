package com.belrito.base.model;

/** A showcase entry as the group showcase's tabs know it: by its id. */
public interface ShowcaseReference {
    /**
     * The name follows Realm's generated accessor form, realmGet$ plus the field name.
     */
    String realmGet$id();
}
