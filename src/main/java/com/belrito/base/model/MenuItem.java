package com.belrito.base.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A row of the side menu: its type (CATEGORY, ALL_PRODUCT, BASKET, GROUP, URL ...) says what it
 * opens; a row with a parentId sits inside that GROUP row. Rows are shown in sequence order.
 */
public class MenuItem extends RealmObject {
    @PrimaryKey
    public String id;
    /**
     * Null for a row at the top level of the menu.
     */
    public String parentId;
    public String type;
    public String name;
    public String color;
    public String textColor;
    public String categoryId;
    /**
     * Primitive, so a row that never set it reads 0 and sorts with any other row at 0.
     */
    public int sequence;

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getType() {
        return type;
    }

    /**
     * Realm-style accessor name; it is the only getter for name.
     */
    public String realmGet$name() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
