/*
 * Copies a list's elements, in order, into a new unmanaged RealmList.
 */
package com.belrito.base.util;

import io.realm.RealmList;

import java.util.List;

/** Copies lists into Realm lists. */
public final class RealmConverter {
    private RealmConverter() {
    }

    public static <T> RealmList<T> toRealmList(List<T> list) {
        RealmList<T> realmList = new RealmList<>();
        realmList.addAll(list);
        return realmList;
    }
}
