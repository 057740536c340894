/*
 * Stand-in for Realm's io.realm.internal.UncheckedRow: a row of an in-memory Table, named by its
 * object key.
 */
package io.realm.internal;

/**
 * Reads and writes cells through the in-memory Table by object key, unlike Realm's UncheckedRow,
 * which wraps a native row.
 */
public final class UncheckedRow implements C_2 {
    private final Table table;
    private final long objectKey;

    UncheckedRow(Table table, long objectKey) {
        this.table = table;
        this.objectKey = objectKey;
    }

    @Override
    public Table getTable() {
        return table;
    }

    @Override
    public long getObjectKey() {
        return objectKey;
    }

    @Override
    public boolean isValid() {
        return table.has(objectKey);
    }

    @Override
    public long getLong(long columnKey) {
        return ((Number) table.get(objectKey, columnKey)).longValue();
    }

    @Override
    public void setLong(long columnKey, long value) {
        table.set(columnKey, objectKey, value);
    }

    @Override
    public String getString(long columnKey) {
        return (String) table.get(objectKey, columnKey);
    }

    @Override
    public void setString(long columnKey, String value) {
        table.set(columnKey, objectKey, value);
    }

    @Override
    public void setNull(long columnKey) {
        table.set(columnKey, objectKey, null);
    }
}
