/*
 * Stand-in for Realm's io.realm.internal.objectstore.OsObjectBuilder: collects the cells of one
 * object (H: an integer, O: a string), then Q() adds them as a new row and R() writes them over the
 * row with the same primary key.
 */
package io.realm.internal.objectstore;

import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class OsObjectBuilder {
    private final Table table;
    private final Map<Long, Object> cells = new LinkedHashMap<>();

    /**
     * The import flags are ignored here; Realm's builder reads them.
     */
    public OsObjectBuilder(Table table, Set flags) {
        this.table = table;
    }

    public void H(long columnKey, long value) {
        cells.put(columnKey, value);
    }

    public void O(long columnKey, String value) {
        cells.put(columnKey, value);
    }

    public UncheckedRow Q() {
        return table.q(table.create(cells));
    }

    public void R() {
        table.update(cells);
    }
}
