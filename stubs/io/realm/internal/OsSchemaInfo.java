/*
 * Stand-in for Realm's io.realm.internal.OsSchemaInfo: the object schemas of a realm, found by
 * table name with a(name).
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class OsSchemaInfo {
    final List<OsObjectSchemaInfo> objectSchemas;

    public OsSchemaInfo(Collection<OsObjectSchemaInfo> objectSchemas) {
        this.objectSchemas = new ArrayList<>(objectSchemas);
    }

    public OsObjectSchemaInfo a(String className) {
        for (OsObjectSchemaInfo schemaInfo : objectSchemas) {
            if (schemaInfo.className.equals(className)) {
                return schemaInfo;
            }
        }
        throw new IllegalArgumentException("Class '" + className + "' is not in the schema");
    }
}
