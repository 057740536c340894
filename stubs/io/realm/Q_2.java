/*
 * Stand-in for Realm's io.realm.RealmModel, under the name the app's generated proxies use: the
 * mark of a class whose objects a realm stores.
 */
package io.realm;

public interface Q_2 {
}
