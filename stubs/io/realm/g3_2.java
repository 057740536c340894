/*
 * Stand-in for the column keys Realm's annotation processor generates for the app's ProductMedia
 * (table "VariantType"), under the name its proxy ProductMediaRealmProxy uses: e, f and g are the
 * keys of "id", "key" and "value".
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

public final class g3_2 extends ColumnInfo {
    public long e;
    public long f;
    public long g;

    g3_2(OsSchemaInfo schemaInfo) {
        super(3, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("VariantType");
        e = a("id", "id", objectSchemaInfo);
        f = a("key", "key", objectSchemaInfo);
        g = a("value", "value", objectSchemaInfo);
    }
}
