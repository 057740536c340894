/*
 * Stand-in for the column keys Realm's annotation processor generates for the app's RealmInt
 * (table "RealmInt"), under the name its proxy RealmIntRealmProxy uses: e is the key of "val".
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

public final class f2_2 extends ColumnInfo {
    public long e;

    f2_2(OsSchemaInfo schemaInfo) {
        super(1, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmInt");
        e = a("val", "val", objectSchemaInfo);
    }
}
