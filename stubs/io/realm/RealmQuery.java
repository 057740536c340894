/*
 * Stand-in for io.realm.RealmQuery: the objects of one model class that match every equalTo, in the
 * order of sort (nulls first) or else the order they were stored. A class with a generated proxy
 * is searched by its table's columns and answered with proxies; another class by its fields.
 * checkValid() and createResults() are the two steps of findAll() under the names the app's code
 * calls.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.BiFunction;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Object[]> conditions = new ArrayList<>();
    private String sortField;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Field names are checked only when the query runs here, not at equalTo as in Realm.
     */
    public RealmQuery<E> equalTo(String fieldName, Object value) {
        conditions.add(new Object[] {fieldName, value});
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        sortField = fieldName;
        return this;
    }

    public E findFirst() {
        List<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public RealmResults<E> findAll() {
        checkValid();
        return createResults();
    }

    public void checkValid() {
        realm.k();
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> createResults() {
        boolean proxied = DefaultRealmModuleMediator.hasProxy(clazz);
        Table table = proxied ? realm.i.f(clazz) : null;
        ColumnInfo columnInfo = proxied ? realm.i.d(clazz) : null;
        List<Object> items;
        BiFunction<Object, String, Object> value;
        if (proxied) {
            items = new ArrayList<>(table.keys());
            value = (key, fieldName) -> table.get((Long) key, columnInfo.key(fieldName));
        } else {
            List<Object> stored = realm.e.objects(clazz);
            synchronized (stored) {
                items = new ArrayList<>(stored);
            }
            value = (object, fieldName) -> Realm.read(field(fieldName), object);
        }
        for (Object[] condition : conditions) {
            Object expected = normalize(condition[1]);
            items.removeIf(item -> !Objects.equals(normalize(value.apply(item, (String) condition[0])), expected));
        }
        if (sortField != null) {
            Comparator<Object> order = Comparator.nullsFirst((a, b) -> ((Comparable<Object>) a).compareTo(b));
            items.sort(Comparator.comparing(item -> normalize(value.apply(item, sortField)), order));
        }
        List<E> results = new ArrayList<>();
        for (Object item : items) {
            results.add((E) (proxied
                ? DefaultRealmModuleMediator.newInstance(clazz, realm, table.q((Long) item), columnInfo)
                : item));
        }
        // A fixed snapshot, unlike Realm's live RealmResults.
        return new RealmResults<>(results);
    }

    private Field field(String fieldName) {
        for (Field field : Realm.fields(clazz)) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'");
    }

    /** Whole numbers compare as longs, whatever their boxed type. */
    private static Object normalize(Object value) {
        return value instanceof Integer || value instanceof Short || value instanceof Byte
            ? (Object) ((Number) value).longValue() : value;
    }
}
