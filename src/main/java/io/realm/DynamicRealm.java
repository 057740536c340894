/*
 * Realm subclass with two constructors, one taking a cache entry and a version and one taking an
 * OsSharedRealm; both create the o_2 that L() returns. v() opens another instance of this class at
 * the current version, through the cache entry for the configuration's path.
 */
package io.realm;

import callbacks.DialogCallback;

import io.realm.internal.OsObjectStore;
import io.realm.internal.OsSharedRealm;

import java.util.ArrayList;

public final class DynamicRealm extends d {
    public final o_2 i;

    public DynamicRealm(I_2 realmCache, io.realm.internal.u_2 version) {
        super(realmCache, null, version);

        L_2 configuration = realmCache.c;
        DialogCallback callback = new DialogCallback(this, realmCache, false,
            23);
        ArrayList caches;
        caches = I_2.e;
        // Locks are taken in a fixed order: the shared list I_2.e first, then the entry found for
        // the path. When no entry exists, the callback receives 0.
        synchronized (caches) {
            I_2 existingCache = I_2.c(
                configuration.c, /* create */ false);
            if (existingCache == null) {
                callback.onResult(0);
            } else {
                // Read the count while holding the cache's lock
                synchronized (existingCache) {
                    callback.onResult(existingCache.e());
                }
            }
        }
        i = new o_2(this, null, 1);
    }

    public DynamicRealm(OsSharedRealm sharedRealm) {
        super(sharedRealm);
        i = new o_2(this, null, 1);
    }

    @Override
    public final o_2 L() {
        return i;
    }

    @Override
    public final d v() {
        io.realm.internal.u_2 version;
        // If reading the version throws IllegalStateException, OsObjectStore.c is called on e and
        // the read is tried once more; a second failure propagates.
        try {
            version = this.e.getVersionID();
        } catch (IllegalStateException ignored) {
            OsObjectStore.c(this.e);
            version = this.e.getVersionID();
        }
        ArrayList openCaches = I_2.e;
        L_2 configuration = this.c;

        return (DynamicRealm) I_2.c(
            configuration.c, true).b(configuration, DynamicRealm.class, version);
    }
}
