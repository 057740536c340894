/*
 * Stand-in for Realm's io.realm.RealmSchema, under the name the app's proxies and DynamicRealm use:
 * f(class) is the table of a model class, d(class) its column keys. The last constructor argument
 * is 0 for a realm of model classes and 1 for a dynamic realm, whose schema has no model classes.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

public final class o_2 {
    private final d realm;
    private final OsSchemaInfo schemaInfo;
    private final Map<Class<?>, ColumnInfo> columnInfos = new HashMap<>();

    public o_2(d realm, OsSchemaInfo schemaInfo, int kind) {
        this.realm = realm;
        this.schemaInfo = schemaInfo;
    }

    public Table f(Class<?> modelClass) {
        return realm.e.getTable(DefaultRealmModuleMediator.tableName(modelClass));
    }

    public synchronized ColumnInfo d(Class<?> modelClass) {
        return columnInfos.computeIfAbsent(DefaultRealmModuleMediator.modelClass(modelClass),
            key -> DefaultRealmModuleMediator.createColumnInfo(key, schemaInfo));
    }
}
