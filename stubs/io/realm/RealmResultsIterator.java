/*
 * Stand-in for the iterator of Realm's io.realm.RealmResults, under the name the app's code uses.
 */
package io.realm;

import io.realm.internal.CollectionIterator;

public final class RealmResultsIterator extends CollectionIterator {
    public RealmResultsIterator(RealmResults<?> results) {
        super(results);
    }
}
