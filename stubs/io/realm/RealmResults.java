/*
 * Stand-in for Realm's io.realm.RealmResults: the objects a query found, in its order, as they were
 * when it ran.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Accepts add here; Realm's RealmResults throws UnsupportedOperationException on add.
 */
public class RealmResults<E> extends ArrayList<E> {
    RealmResults(Collection<E> objects) {
        super(objects);
    }
}
