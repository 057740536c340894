/*
 * Stand-in for the part of Realm's io.realm.Realm that the app's generated proxies reach under this
 * name: a realm of the app's model classes, with its schema i (tables and column keys by class).
 * The public API is io.realm.Realm.
 */
package io.realm;

import io.realm.internal.u_2;

public abstract class z_2 extends d {
    public final o_2 i;

    z_2(I_2 realmCache, u_2 version) {
        super(realmCache, DefaultRealmModuleMediator.SCHEMA, version);
        i = new o_2(this, DefaultRealmModuleMediator.SCHEMA, 0);
    }
}
