/*
 * Stand-in for io.realm.Realm (realm-android-library, whose native library does not load on the
 * JVM): an in-memory database of the app's model classes, one per path for the life of the process.
 * Objects of the classes with generated proxies (io.realm.RealmIntRealmProxy,
 * ProductMediaRealmProxy, AppliedGiftCardModelRealmProxy) are kept as table rows
 * and read back through those proxies; objects of the other model classes are kept as they are, one
 * per @PrimaryKey value. Writes happen inside beginTransaction()/commitTransaction(); cancelTransaction()
 * puts back the stored rows and objects as they were when the write began.
 */
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.internal.u_2;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm extends z_2 {
    private static final L_2 DEFAULT_CONFIGURATION = new L_2("default.realm");

    Realm(I_2 realmCache, u_2 version) {
        super(realmCache, version);
    }

    /** The realm of this thread on the default path; each call takes a reference that close() gives back. */
    public static Realm getDefaultInstance() {
        return (Realm) I_2.c(DEFAULT_CONFIGURATION.c, true).b(DEFAULT_CONFIGURATION, Realm.class, null);
    }

    public <E extends Q_2> RealmQuery<E> where(Class<E> clazz) {
        k();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Stores an object and the model objects it holds, replacing a stored object with the same
     * primary key, and returns the stored object.
     */
    @SuppressWarnings("unchecked")
    public <E extends Q_2> E copyToRealmOrUpdate(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        k();
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        return (E) copy(object, new IdentityHashMap<>());
    }

    private Object copy(Object object, Map<Object, Object> copied) {
        if (DefaultRealmModuleMediator.hasProxy(object.getClass())) {
            return DefaultRealmModuleMediator.copyOrUpdate(this, object, new HashMap<>());
        }
        if (copied.put(object, object) != null) {
            return object;
        }
        // Unlike Realm, which stores a managed copy, this keeps the object itself, so later
        // changes to it show in the stored data.
        List<Object> stored = e.objects(object.getClass());
        synchronized (stored) {
            int index = indexOf(stored, object);
            // An object with no @PrimaryKey is appended here. Realm instead throws
            // IllegalArgumentException when such an object is copied with update.
            if (index < 0) {
                stored.add(object);
            } else {
                stored.set(index, object);
            }
        }
        for (Field field : fields(object.getClass())) {
            Object value = read(field, object);
            if (value instanceof Q_2) {
                copy(value, copied);
            } else if (value instanceof Collection) {
                for (Object element : (Collection<?>) value) {
                    if (element instanceof Q_2) {
                        copy(element, copied);
                    }
                }
            }
        }
        return object;
    }

    /** Deletes every stored object of the class. */
    public void delete(Class<? extends Q_2> clazz) {
        k();
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        List<Object> stored = e.objects(clazz);
        synchronized (stored) {
            stored.clear();
        }
    }

    /** The stored object that is this one or has its primary key, or -1. */
    private static int indexOf(List<Object> stored, Object object) {
        Field primaryKey = null;
        for (Field field : fields(object.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                primaryKey = field;
            }
        }
        for (int i = 0; i < stored.size(); i++) {
            Object other = stored.get(i);
            if (other == object
                || (primaryKey != null && Objects.equals(read(primaryKey, other), read(primaryKey, object)))) {
                return i;
            }
        }
        return -1;
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new java.util.ArrayList<>();
        for (Class<?> type = clazz; type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public o_2 L() {
        return i;
    }

    @Override
    public d v() {
        return I_2.c(c.c, true).b(c, Realm.class, e.getVersionID());
    }
}
