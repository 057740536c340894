package com.belrito.base.model;

import io.realm.RealmObject;
import io.realm.internal.A_2;

/**
 * A whole number stored as its own Realm object, so that lists of numbers can be kept.
 */
public class RealmInt extends RealmObject {
    /**
     * Primitive: a new RealmInt holds 0 until setVal is called.
     */
    private int val;

    /**
     * Only an instance that is also an A_2 runs p0 at construction.
     */
    public RealmInt() {
        if (this instanceof A_2) {
            ((A_2) this).p0();
        }
    }

    public int getVal() {
        return val;
    }

    public void setVal(int val) {
        this.val = val;
    }
}
