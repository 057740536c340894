/*
 * Stand-in for Realm's io.realm.internal.OsObjectSchemaInfo: the table name and persisted
 * properties of one model class. Field a is its handle; the static a(handle, persisted, computed)
 * adds the properties whose handles Property.nativeCreatePersistedProperty returned.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public final class OsObjectSchemaInfo {
    public final long a;
    final String className;
    final List<Property> properties = new ArrayList<>();

    public OsObjectSchemaInfo(String publicClassName, String className, boolean embedded) {
        this.className = className;
        this.a = Handles.put(this);
    }

    public static void a(long schemaHandle, long[] persistedProperties, long[] computedProperties) {
        OsObjectSchemaInfo schemaInfo = Handles.get(schemaHandle);
        // Computed properties are ignored here; Realm adds them to the schema too.
        for (long property : persistedProperties) {
            schemaInfo.properties.add(Handles.get(property));
        }
    }

    public String getClassName() {
        return className;
    }

    /** The column key of a property: its index. */
    long columnKey(String propertyName) {
        for (int i = 0; i < properties.size(); i++) {
            if (properties.get(i).name.equals(propertyName)) {
                return i;
            }
        }
        throw new IllegalArgumentException("Property '" + propertyName + "' not found in " + className);
    }
}
