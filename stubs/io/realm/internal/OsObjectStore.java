/*
 * Stand-in for Realm's io.realm.internal.OsObjectStore: the schema version of a realm's data
 * (c reads it, as the app's DynamicRealm calls it; NOT_VERSIONED until one is set).
 */
package io.realm.internal;

public final class OsObjectStore {
    public static final long NOT_VERSIONED = -1;

    private OsObjectStore() {
    }

    public static long c(OsSharedRealm sharedRealm) {
        synchronized (sharedRealm.store) {
            return sharedRealm.store.schemaVersion;
        }
    }

    public static void setSchemaVersion(OsSharedRealm sharedRealm, long version) {
        synchronized (sharedRealm.store) {
            sharedRealm.store.schemaVersion = version;
        }
    }
}
