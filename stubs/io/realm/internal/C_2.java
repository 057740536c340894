/*
 * Stand-in for Realm's io.realm.internal.Row, under the name the app's generated proxies use: one
 * object of a table, read and written column by column.
 */
package io.realm.internal;

public interface C_2 {
    Table getTable();

    long getObjectKey();

    boolean isValid();

    long getLong(long columnKey);

    void setLong(long columnKey, long value);

    String getString(long columnKey);

    void setString(long columnKey, String value);

    void setNull(long columnKey);
}
