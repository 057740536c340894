/*
 * Maps ProductMedia objects onto rows of the VariantType table, which has the string columns id,
 * key and value and no primary key. The static block builds the schema. p0 fills the proxy state
 * from the thread-local context in d.h and takes a g3_2 whose e, f and g fields are the column
 * keys. S1 inserts a new row for each source that is neither cached nor already managed in the
 * same realm path, with no search for an existing row. T1 copies a managed object back into a
 * plain ProductMedia, tracking depth in the shared cache.
 */
package io.realm;

import com.belrito.base.model.ProductMedia;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

/**
 * Managed proxy for {@link ProductMedia} objects stored in the {@code VariantType} table.
 */
public final class ProductMediaRealmProxy extends ProductMedia
    implements io.realm.internal.A_2 {

    /**
     * Schema of the VariantType table, built once at class load. All three properties pass false
     * as the fourth and fifth arguments, so none is a primary key or indexed.
     */
    public static final OsObjectSchemaInfo f;

    static {
        long[] computedProperties = new long[0];
        RealmFieldType type = RealmFieldType.STRING;
        long[] persistedProperties = {
            Property.nativeCreatePersistedProperty("id", "", Property.a(type, false), false, false),
            Property.nativeCreatePersistedProperty("key", "", Property.a(type, false), false, false),
            Property.nativeCreatePersistedProperty("value", "", Property.a(type, false), false, false)};
        OsObjectSchemaInfo schemaInfo = new OsObjectSchemaInfo("", "VariantType", false);
        OsObjectSchemaInfo.a(schemaInfo.a, persistedProperties, computedProperties);
        f = schemaInfo;
    }

    /**
     * Column keys set from the context in p0: e for id, f for key, g for value.
     */
    public g3_2 d_2;
    public y_2 e;

    public ProductMediaRealmProxy() {
        e.b();
    }

    /**
     * Runs only while e is null. It copies the context that S1 set with b() before constructing
     * the proxy: the context's a, b, d and e become the state's e, c, f and g.
     */
    @Override
    public final void p0() {
        if (e != null) {
            return;
        }

        c context = (c) d.h.get();
        this.d_2 = (g3_2) context.c;
        y_2 proxyState = new y_2(this);
        this.e = proxyState;
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    @Override
    public final String realmGet$id() {
        e.e.k();
        return e.c.getString(d_2.e);
    }

    /**
     * During creation (state b true) the write goes through the table by object key, D storing
     * null and E a string, and only when f is set. After creation, k() runs on the state's e and
     * the row is written directly.
     */
    @Override
    public final void realmSet$id(String value) {
        y_2 proxyState = this.e;
        if (proxyState.b) {
            // While the object is being created, the value is only written when defaults are accepted.
            if (!proxyState.f) {
                return;
            }
            final io.realm.internal.C_2 row = proxyState.c;
            if (value == null) {
                row.getTable().D(d_2.e, row.getObjectKey());
                return;
            }
            row.getTable().E(d_2.e, row.getObjectKey(), value);
            return;
        }

        proxyState.e.k();
        if (value == null) {
            this.e.c.setNull(d_2.e);
            return;
        }
        this.e.c.setString(d_2.e, value);
    }

    @Override
    public final String getKey() {
        e.e.k();
        return e.c.getString(d_2.f);
    }

    /**
     * Same two paths as realmSet$id, applied to column f.
     */
    @Override
    public final void setKey(String value) {
        y_2 proxyState = this.e;
        if (proxyState.b) {
            // While the object is being created, the value is only written when defaults are accepted.
            if (!proxyState.f) {
                return;
            }
            final io.realm.internal.C_2 row = proxyState.c;
            if (value == null) {
                row.getTable().D(d_2.f, row.getObjectKey());
                return;
            }
            row.getTable().E(d_2.f, row.getObjectKey(), value);
            return;
        }

        proxyState.e.k();
        if (value == null) {
            this.e.c.setNull(d_2.f);
            return;
        }
        this.e.c.setString(d_2.f, value);
    }

    @Override
    public final String getValue() {
        e.e.k();
        return e.c.getString(d_2.g);
    }

    /**
     * Same two paths, applied to column g; the parameter named value is the new content of the
     * value column.
     */
    @Override
    public final void setValue(String value) {
        y_2 proxyState = this.e;
        if (proxyState.b) {
            // While the object is being created, the value is only written when defaults are accepted.
            if (!proxyState.f) {
                return;
            }
            final io.realm.internal.C_2 row = proxyState.c;
            if (value == null) {
                row.getTable().D(d_2.g, row.getObjectKey());
                return;
            }
            row.getTable().E(d_2.g, row.getObjectKey(), value);
            return;
        }

        proxyState.e.k();
        if (value == null) {
            this.e.c.setNull(d_2.g);
            return;
        }
        this.e.c.setString(d_2.g, value);
    }

    /**
     * An invalid object prints "Invalid object". Otherwise id "7", key "color" and value null give
     * VariantType = proxy[{id:7},{key:color},{value:null}]; the label is the table name, not the
     * class name.
     */
    @Override
    public final String toString() {
        if (!U.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("VariantType").append(" = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{key:");
        stringBuilder.append(getKey() != null ? getKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value:");
        stringBuilder.append(getValue() != null ? getValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public final y_2 j1() {
        return e;
    }

    /**
     * There is no update flag. A non-frozen managed source whose realm has the same path is
     * returned unchanged, and one whose realm has a different b_2 throws. A cached source returns
     * its proxy; anything else gets a new row built from the three getters.
     */
    public static ProductMedia S1(z_2 expectedRealm, g3_2 columnInfo, ProductMedia shouldBeCopied, HashMap cache, Set flags) {
        // The object is already managed and from the same Realm
        if (shouldBeCopied instanceof io.realm.internal.A_2 && !U.isFrozen(shouldBeCopied)) {
            io.realm.internal.A_2 proxy = (io.realm.internal.A_2) shouldBeCopied;
            if (proxy.j1().e != null) {
                final d otherRealm = proxy.j1().e;
                if (otherRealm.b_2 != expectedRealm.b_2) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.c.c.equals(expectedRealm.c.c)) {
                    return shouldBeCopied;
                }
            }
        }

        final ThreadLocal localContext = d.h;
        localContext.get();
        io.realm.internal.A_2 cachedRealmObject = (io.realm.internal.A_2) cache.get(shouldBeCopied);
        if (cachedRealmObject != null) {
            return (ProductMedia) cachedRealmObject;
        }

        ProductMedia realmObject;
        // This repeats the cache lookup above.
        io.realm.internal.A_2 cachedRealmObject2 = (io.realm.internal.A_2) cache.get(shouldBeCopied);
        if (cachedRealmObject2 != null) {
            realmObject = (ProductMedia) cachedRealmObject2;
        } else {
            Table table = expectedRealm.i.f(ProductMedia.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Add all non-"object reference" fields
            builder.O(columnInfo.e, shouldBeCopied.realmGet$id());
            builder.O(columnInfo.f, shouldBeCopied.getKey());
            builder.O(columnInfo.g, shouldBeCopied.getValue());

            // Create the underlying row, wrap it in a new proxy and cache that proxy.
            UncheckedRow row = builder.Q();
            c context = (c) localContext.get();
            // The new proxy takes its column info from expectedRealm.i.d rather than the
            // columnInfo argument. It is constructed while the context holds the new row, before
            // a().
            context.b(expectedRealm, row, expectedRealm.i.d(ProductMedia.class), false, Collections.emptyList());
            realmObject = new ProductMediaRealmProxy();
            context.a();
            // The cache entry lets later references to the same source within this copy reuse the
            // row.
            cache.put(shouldBeCopied, realmObject);
        }
        return realmObject;
    }

    /**
     * Depth-aware copy into a plain ProductMedia; a null source gives null. With no cache entry,
     * the copy is cached at currentDepth. An entry at a depth no greater than currentDepth is
     * returned as is, and a deeper entry is refilled and lowered. For example, an entry at depth 3
     * met again at depth 1 is refilled and stored at 1, while met at depth 5 it is returned
     * unchanged.
     */
    public static ProductMedia T1(ProductMedia realmObject, int currentDepth, HashMap cache) {
        if (currentDepth <= Integer.MAX_VALUE && realmObject != null) {
            io.realm.internal.z_2 cachedObject = (io.realm.internal.z_2) cache.get(realmObject);
            ProductMedia unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new ProductMedia();
                cache.put(realmObject, new io.realm.internal.z_2(currentDepth, unmanagedObject));
            } else {
                // Reuse cached object or recreate it because it was encountered at a lower depth.
                int cachedDepth = cachedObject.a;
                Q_2 cachedModel = cachedObject.b;
                if (currentDepth >= cachedDepth) {
                    return (ProductMedia) cachedModel;
                }
                unmanagedObject = (ProductMedia) cachedModel;
                cachedObject.a = currentDepth;
            }
            z_2 objectRealm = (z_2) ((io.realm.internal.A_2) realmObject).j1().e;

            // Deep copy of id
            unmanagedObject.realmSet$id(realmObject.realmGet$id());

            // Deep copy of key
            unmanagedObject.setKey(realmObject.getKey());

            // Deep copy of value
            unmanagedObject.setValue(realmObject.getValue());

            return unmanagedObject;
        }
        return null;
    }

}
