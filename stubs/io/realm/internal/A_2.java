/*
 * Stand-in for Realm's io.realm.internal.RealmObjectProxy, under the name the app's generated
 * proxies (io.realm.RealmIntRealmProxy, ProductMediaRealmProxy, AppliedGiftCardModelRealmProxy)
 * use: p0() binds a new proxy to the object context of its thread, j1() returns the proxy's
 * state (realm and row).
 */
package io.realm.internal;

import io.realm.y_2;

public interface A_2 {
    void p0();

    y_2 j1();
}
