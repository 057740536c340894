/*
 * Stand-in for Realm's RealmObjectProxy.CacheData, under the name the app's generated proxies use:
 * an unmanaged copy (b) and the depth it was made at (a), kept while a detached copy is made.
 */
package io.realm.internal;

import io.realm.Q_2;

public final class z_2 {
    public int a;
    public final Q_2 b;

    public z_2(int depth, Q_2 object) {
        this.a = depth;
        this.b = object;
    }
}
