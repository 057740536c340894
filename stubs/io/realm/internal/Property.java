/*
 * Stand-in for Realm's io.realm.internal.Property: one persisted field of a model class (name,
 * type, primary key). nativeCreatePersistedProperty returns a handle for OsObjectSchemaInfo; a(type,
 * required) is the type code, the field type's ordinal with a flag for a nullable field.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

public final class Property {
    static final int NULLABLE = 64;

    final String name;
    final int type;
    final boolean primaryKey;

    private Property(String name, int type, boolean primaryKey) {
        this.name = name;
        this.type = type;
        this.primaryKey = primaryKey;
    }

    public static long nativeCreatePersistedProperty(String name, String publicName, int type, boolean isPrimaryKey,
                                                     boolean isIndexed) {
        return Handles.put(new Property(name, type, isPrimaryKey));
    }

    public static int a(RealmFieldType fieldType, boolean required) {
        // Uses ordinals, so STRING is 1 here, not Realm's 2.
        return fieldType.ordinal() | (required ? 0 : NULLABLE);
    }

    /** A required integer starts at 0, every other cell at null. */
    Object defaultValue() {
        return type == RealmFieldType.INTEGER.ordinal() ? (Object) 0L : null;
    }
}
