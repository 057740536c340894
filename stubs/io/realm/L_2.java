/*
 * Stand-in for Realm's io.realm.RealmConfiguration, under the name the app's DynamicRealm
 * uses: the path (c) that names a realm's data.
 */
package io.realm;

public final class L_2 {
    public final String c;

    public L_2(String path) {
        this.c = path;
    }
}
