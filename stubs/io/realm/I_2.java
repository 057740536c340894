/*
 * Stand-in for Realm's io.realm.RealmCache, under the name the app's DynamicRealm uses: the
 * realms open on one path, one per thread and realm class, each counted by its references. e is the
 * list of every cache, c(path, create) finds (or makes) the cache of a path, b(configuration, class,
 * version) opens a realm (a frozen one when a version is given), e() counts the references.
 */
package io.realm;

import io.realm.internal.u_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class I_2 {
    public static final ArrayList<I_2> e = new ArrayList<>();

    public L_2 c;
    private final String path;
    private final Map<List<Object>, d> open = new HashMap<>();
    private final Map<d, Integer> references = new HashMap<>();

    private I_2(String path) {
        this.path = path;
    }

    public static I_2 c(String path, boolean create) {
        synchronized (e) {
            for (I_2 cache : e) {
                if (cache.path.equals(path)) {
                    return cache;
                }
            }
            if (!create) {
                return null;
            }
            I_2 cache = new I_2(path);
            e.add(cache);
            return cache;
        }
    }

    public synchronized int e() {
        int count = 0;
        for (int references : this.references.values()) {
            count += references;
        }
        return count;
    }

    public synchronized d b(L_2 configuration, Class<? extends d> realmClass, u_2 version) {
        c = configuration;
        List<Object> key = List.of(Thread.currentThread().getId(), realmClass);
        d realm = version == null ? open.get(key) : null;
        if (realm == null) {
            realm = realmClass == DynamicRealm.class ? new DynamicRealm(this, version) : new Realm(this, version);
            if (version == null) {
                open.put(key, realm);
            }
        }
        references.merge(realm, 1, Integer::sum);
        return realm;
    }

    /** Gives back one reference to a realm; true when it was the last one. */
    synchronized boolean a(d realm) {
        int left = references.merge(realm, -1, Integer::sum);
        if (left > 0) {
            return false;
        }
        references.remove(realm);
        open.values().remove(realm);
        return true;
    }
}
