/*
 * Stand-in for Realm's io.realm.internal.OsSharedRealm: one open realm's view of the data kept for
 * its path. The data (tables of the proxied classes, objects of the other model classes, version,
 * schema version) lives in memory in a Store per path for the life of the process, in place of the
 * realm file. A frozen view keeps the version it was opened at.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OsSharedRealm {
    private static final Map<String, Store> STORES = new HashMap<>();

    public final String path;
    final Store store;
    private final u_2 frozenVersion;
    private boolean inTransaction;
    private final Map<Table, Map<Long, Object[]>> rowsBefore = new HashMap<>();
    private final Map<Class<?>, List<Object>> objectsBefore = new HashMap<>();

    public OsSharedRealm(String path, OsSchemaInfo schemaInfo, u_2 frozenVersion) {
        this.path = path;
        this.frozenVersion = frozenVersion;
        synchronized (STORES) {
            store = STORES.computeIfAbsent(path, key -> new Store());
        }
        if (schemaInfo != null) {
            synchronized (store) {
                for (OsObjectSchemaInfo objectSchema : schemaInfo.objectSchemas) {
                    store.tables.computeIfAbsent(objectSchema.className, name -> new Table(store, objectSchema));
                }
            }
        }
    }

    /**
     * A frozen view here still sees later writes; only its version stays fixed.
     */
    public u_2 getVersionID() {
        if (frozenVersion != null) {
            return frozenVersion;
        }
        synchronized (store) {
            return new u_2(store.version);
        }
    }

    public boolean isFrozen() {
        return frozenVersion != null;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void beginTransaction() {
        List<Table> tables;
        synchronized (store) {
            // Another writer is not waited for here, though Realm blocks until it ends.
            store.writers++;
            tables = new ArrayList<>(store.tables.values());
            store.objects.forEach((modelClass, objects) -> {
                synchronized (objects) {
                    objectsBefore.put(modelClass, new ArrayList<>(objects));
                }
            });
        }
        tables.forEach(table -> rowsBefore.put(table, table.copyRows()));
        inTransaction = true;
    }

    /** Ends the write and puts back the data as it was when the write began. */
    public void cancelTransaction() {
        inTransaction = false;
        rowsBefore.forEach(Table::restoreRows);
        synchronized (store) {
            store.writers--;
            store.objects.forEach((modelClass, objects) -> {
                synchronized (objects) {
                    objects.clear();
                    objects.addAll(objectsBefore.getOrDefault(modelClass, List.of()));
                }
            });
        }
        rowsBefore.clear();
        objectsBefore.clear();
    }

    public void commitTransaction() {
        inTransaction = false;
        rowsBefore.clear();
        objectsBefore.clear();
        synchronized (store) {
            store.writers--;
            store.version++;
        }
    }

    public Table getTable(String className) {
        synchronized (store) {
            return store.tables.get(className);
        }
    }

    /** The stored objects of a model class that has no proxy, in the order they were added. */
    public List<Object> objects(Class<?> modelClass) {
        synchronized (store) {
            return store.objects.computeIfAbsent(modelClass, key -> new ArrayList<>());
        }
    }

    static final class Store {
        final Map<String, Table> tables = new HashMap<>();
        final Map<Class<?>, List<Object>> objects = new HashMap<>();
        long version;
        long schemaVersion = OsObjectStore.NOT_VERSIONED;
        int writers;

        synchronized boolean inWrite() {
            return writers > 0;
        }
    }
}
