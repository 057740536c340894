/*
 * Stand-in for Realm's io.realm.internal.Table: the rows of one model class, kept in memory by
 * object key. The columns are the properties of the class's OsObjectSchemaInfo, in order, so a
 * column key is a property's index. Methods keep the names the app's generated proxies call
 * (C, D, E: set a long, null or string cell; o: the name; q: a row; nativeFindFirst*: a lookup by
 * value, -1 when no row holds it).
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class Table {
    /** The handle the proxies pass to the static lookups. */
    public final long a;
    private final OsSharedRealm.Store store;
    private final String name;
    private final List<Property> columns;
    private final Map<Long, Object[]> rows = new LinkedHashMap<>();
    private long nextKey;

    Table(OsSharedRealm.Store store, OsObjectSchemaInfo schemaInfo) {
        this.store = store;
        this.name = schemaInfo.className;
        this.columns = schemaInfo.properties;
        this.a = Handles.put(this);
    }

    public String o() {
        return name;
    }

    public UncheckedRow q(long objectKey) {
        return new UncheckedRow(this, objectKey);
    }

    public void C(long columnKey, long objectKey, long value) {
        set(columnKey, objectKey, value);
    }

    public void D(long columnKey, long objectKey) {
        set(columnKey, objectKey, null);
    }

    public void E(long columnKey, long objectKey, String value) {
        set(columnKey, objectKey, value);
    }

    public static long nativeFindFirstNull(long tableHandle, long columnKey) {
        return Handles.<Table>get(tableHandle).findFirst(columnKey, null);
    }

    public static long nativeFindFirstString(long tableHandle, long columnKey, String value) {
        return Handles.<Table>get(tableHandle).findFirst(columnKey, value);
    }

    public synchronized long findFirst(long columnKey, Object value) {
        for (Map.Entry<Long, Object[]> row : rows.entrySet()) {
            if (Objects.equals(row.getValue()[(int) columnKey], value)) {
                return row.getKey();
            }
        }
        return -1L;
    }

    public synchronized List<Long> keys() {
        return new ArrayList<>(rows.keySet());
    }

    public synchronized boolean has(long objectKey) {
        return rows.containsKey(objectKey);
    }

    public synchronized Object get(long objectKey, long columnKey) {
        return row(objectKey)[(int) columnKey];
    }

    synchronized void set(long columnKey, long objectKey, Object value) {
        checkWrite();
        row(objectKey)[(int) columnKey] = value;
    }

    /** Adds a row holding the given cells, the others at their defaults, and returns its key. */
    public synchronized long create(Map<Long, Object> cells) {
        checkWrite();
        Object[] row = new Object[columns.size()];
        for (int i = 0; i < row.length; i++) {
            row[i] = columns.get(i).defaultValue();
        }
        cells.forEach((column, value) -> row[column.intValue()] = value);
        rows.put(nextKey, row);
        return nextKey++;
    }

    /** Writes the cells over the row whose primary key equals theirs; adds a row when none does. */
    public synchronized long update(Map<Long, Object> cells) {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).primaryKey) {
                long objectKey = findFirst(i, cells.get((long) i));
                if (objectKey != -1L) {
                    cells.forEach((column, value) -> set(column, objectKey, value));
                    return objectKey;
                }
            }
        }
        // With no primary key column this adds a row; Realm's copyToRealmOrUpdate refuses such a
        // class.
        return create(cells);
    }

    /** A copy of the rows, to put back when a write is cancelled. */
    synchronized Map<Long, Object[]> copyRows() {
        Map<Long, Object[]> copy = new LinkedHashMap<>();
        rows.forEach((objectKey, row) -> copy.put(objectKey, row.clone()));
        return copy;
    }

    synchronized void restoreRows(Map<Long, Object[]> copy) {
        rows.clear();
        rows.putAll(copy);
    }

    private Object[] row(long objectKey) {
        Object[] row = rows.get(objectKey);
        if (row == null) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        return row;
    }

    private void checkWrite() {
        // Any open write on the same path allows this here; Realm requires this realm's own
        // transaction.
        if (!store.inWrite()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }
}
