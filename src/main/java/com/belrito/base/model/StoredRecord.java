package com.belrito.base.model;

/** A record kept in Realm, known by its id. */
public interface StoredRecord {
    /**
     * The name follows Realm's generated accessor form, realmGet$ plus the field name.
     */
    String realmGet$id();
}
