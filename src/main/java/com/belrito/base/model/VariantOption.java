package com.belrito.base.model;

import io.realm.RealmObject;

/** One selected option of a variant, e.g. the value "Red" of "Colour". */
public class VariantOption extends RealmObject {
    public String name;
    public String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Only the value changes here; the option's name stays as loaded.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
