package com.belrito.base.model;

import io.realm.RealmObject;
import io.realm.internal.A_2;

/**
 * A product's variant type (stored in the "VariantType" table): its id, its key (the title shown)
 * and its value.
 */
public class ProductMedia extends RealmObject {
    private String id;
    private String key;
    private String value;

    /**
     * Only an instance that is also an A_2 runs p0 at construction; a plain ProductMedia skips it.
     */
    public ProductMedia() {
        if (this instanceof A_2) {
            ((A_2) this).p0();
        }
    }

    /**
     * The Realm-style accessors are the only way to read or write id.
     */
    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** A translated title replaces the key. */
    public void setTitle(String title) {
        // Overwrites key, so the previous key is lost; value is left unchanged.
        setKey(title);
    }
}
