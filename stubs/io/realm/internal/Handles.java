/*
 * Stand-in for the native object pointers of Realm's core library (realm-android-library's JNI
 * side). Realm's Java code passes long handles to its native calls; here each handle names a
 * plain Java object kept in this table.
 */
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

final class Handles {
    private static final Map<Long, Object> OBJECTS = new HashMap<>();
    private static long next = 1;

    private Handles() {
    }

    static synchronized long put(Object object) {
        long handle = next++;
        OBJECTS.put(handle, object);
        return handle;
    }

    @SuppressWarnings("unchecked")
    static synchronized <T> T get(long handle) {
        return (T) OBJECTS.get(handle);
    }
}
