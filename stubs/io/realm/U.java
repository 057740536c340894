/*
 * Stand-in for the static checks of Realm's io.realm.RealmObject, under the name the app's
 * generated proxies call: a managed object is valid while its realm is open and its row exists, and
 * frozen when its realm is; an unmanaged object is always valid and never frozen.
 */
package io.realm;

import io.realm.internal.A_2;

public abstract class U {
    public static boolean isValid(Q_2 object) {
        if (object instanceof A_2) {
            y_2 proxyState = ((A_2) object).j1();
            return proxyState.e != null && !proxyState.e.isClosed() && proxyState.c.isValid();
        }
        return object != null;
    }

    public static boolean isFrozen(Q_2 object) {
        return object instanceof A_2 && ((A_2) object).j1().e.M();
    }
}
