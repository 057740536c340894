/*
 * Stand-in for Realm's io.realm.internal.ColumnInfo: the column keys of one model class, found by
 * field name. a(javaName, internalName, schema) looks a property up in the class's schema and
 * records its key under the Java field name.
 */
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public class ColumnInfo {
    private final Map<String, Long> keys;

    public ColumnInfo(int columnCount, boolean mutable) {
        this.keys = new HashMap<>(columnCount * 2);
    }

    public final long a(String javaName, String internalName, OsObjectSchemaInfo objectSchemaInfo) {
        long columnKey = objectSchemaInfo.columnKey(internalName);
        keys.put(javaName, columnKey);
        return columnKey;
    }

    /** The column key of a Java field, for queries. */
    public final long key(String javaName) {
        Long columnKey = keys.get(javaName);
        if (columnKey == null) {
            throw new IllegalArgumentException("Invalid field name: '" + javaName + "'");
        }
        return columnKey;
    }
}
