/*
 * Stand-in for Realm's io.realm.BaseRealm, under the name the app's generated proxies and its
 * DynamicRealm use: one open realm on one thread. Fields: h the object context of each
 * thread, c the configuration, b_2 the opening thread's id, e the view of the data. k() checks the
 * realm is still open, M() tells whether it is frozen, L() is its schema, v() a frozen copy.
 */
package io.realm;

import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.u_2;

import java.io.Closeable;

public abstract class d implements Closeable {
    public static final ThreadLocal<c> h = ThreadLocal.withInitial(() -> new c());

    public final L_2 c;
    public final long b_2;
    public final OsSharedRealm e;
    private final I_2 cache;
    private boolean closed;

    d(I_2 realmCache, OsSchemaInfo schemaInfo, u_2 version) {
        this.cache = realmCache;
        this.c = realmCache.c;
        this.e = new OsSharedRealm(c.c, schemaInfo, version);
        this.b_2 = Thread.currentThread().getId();
    }

    d(OsSharedRealm sharedRealm) {
        this.cache = null;
        this.c = new L_2(sharedRealm.path);
        this.e = sharedRealm;
        this.b_2 = Thread.currentThread().getId();
    }

    public abstract o_2 L();

    public abstract d v();

    public boolean M() {
        return e.isFrozen();
    }

    /**
     * Checks only closure; Realm's checkIfValid also throws off the opening thread.
     */
    public void k() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public void beginTransaction() {
        k();
        if (e.isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        e.beginTransaction();
    }

    public void commitTransaction() {
        k();
        if (!e.isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        e.commitTransaction();
    }

    public void cancelTransaction() {
        k();
        if (!e.isInTransaction()) {
            throw new IllegalStateException("There is no write transaction to cancel.");
        }
        e.cancelTransaction();
    }

    public boolean isInTransaction() {
        return !closed && e.isInTransaction();
    }

    /** Gives back one reference from getDefaultInstance(); the last one closes the realm. */
    @Override
    public void close() {
        // No thread check here; Realm throws when closed off its thread.
        if (closed || (cache != null && !cache.a(this))) {
            return;
        }
        if (e.isInTransaction()) {
            e.commitTransaction();
        }
        closed = true;
    }
}
