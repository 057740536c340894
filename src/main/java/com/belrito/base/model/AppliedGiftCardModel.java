package com.belrito.base.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.A_2;

/**
 * A gift card applied to the basket, kept by its code: the id and the last four characters shown.
 */
public class AppliedGiftCardModel extends RealmObject {
    /**
     * The code is the primary key, so each code is stored once.
     */
    @PrimaryKey
    private String code;
    private String id;
    private String last4Char;

    public AppliedGiftCardModel() {
        if (this instanceof A_2) {
            ((A_2) this).p0();
        }
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Only id uses Realm's accessor-style names; the other fields have plain getters.
     */
    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public String getLast4Char() {
        return last4Char;
    }

    public void setLast4Char(String last4Char) {
        this.last4Char = last4Char;
    }
}
