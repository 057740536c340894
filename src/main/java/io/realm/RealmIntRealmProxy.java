/*
 * Maps RealmInt objects onto rows of the RealmInt table, which has a single integer column, val.
 * The static block builds the schema. p0 takes the column info f2_2 and the proxy state from the
 * thread-local context in d.h, and getVal and setVal use that state. Q1 inserts a row for each
 * source that is neither cached nor managed in the same realm path. R1 copies a managed object
 * into a plain RealmInt by depth. equals and hashCode compare proxies by realm path, table name
 * and object key.
 */
package io.realm;

import com.belrito.base.model.RealmInt;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

/**
 * Managed proxy for {@link RealmInt} objects stored in the {@code RealmInt} table.
 */
public final class RealmIntRealmProxy extends RealmInt
    implements io.realm.internal.A_2 {

    /**
     * Built once at class load; val is neither a primary key nor indexed.
     */
    public static final OsObjectSchemaInfo d_2;

    static {
        long[] computedProperties = new long[0];
        long[] persistedProperties = {Property.nativeCreatePersistedProperty("val", "",
            Property.a(RealmFieldType.INTEGER, true), false, false)};
        OsObjectSchemaInfo schemaInfo = new OsObjectSchemaInfo("", "RealmInt", false);
        OsObjectSchemaInfo.a(schemaInfo.a, persistedProperties, computedProperties);
        d_2 = schemaInfo;
    }

    /**
     * Column info; its e is the key of the val column.
     */
    public f2_2 b;
    /**
     * Proxy state, null until p0 creates it.
     */
    public y_2 c;

    public RealmIntRealmProxy() {
        c.b();
    }

    @Override
    public final void p0() {
        if (c != null) {
            return;
        }

        c context = (c) d.h.get();
        this.b = (f2_2) context.c;
        y_2 proxyState = new y_2(this);
        this.c = proxyState;
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    /**
     * The stored value is read as a long and cast, so only its low 32 bits are kept: 4294967297
     * would come back as 1.
     */
    @Override
    @SuppressWarnings("cast")
    public final int getVal() {
        c.e.k();
        return (int) c.c.getLong(b.e);
    }

    /**
     * During creation the int is written through the table's C by object key, and only when f is
     * set. After creation, k() runs first and the row is written with setLong. There is no null
     * path because the parameter is a primitive.
     */
    @Override
    public final void setVal(int value) {
        y_2 proxyState = c;
        if (proxyState.b) {
            // While the object is being created, the value is only written when defaults are accepted.
            if (!proxyState.f) {
                return;
            }
            final io.realm.internal.C_2 row = proxyState.c;
            row.getTable().C(b.e, row.getObjectKey(), value);
            return;
        }

        proxyState.e.k();
        c.c.setLong(b.e, value);
    }

    /**
     * A valid proxy whose val is 5 prints RealmInt = proxy[{val:5}].
     */
    @Override
    public final String toString() {
        if (!U.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmInt").append(" = proxy[");
        stringBuilder.append("{val:");
        stringBuilder.append(getVal());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public final y_2 j1() {
        return c;
    }

    /**
     * Starts at 17 and folds in, multiplying by 31 at each step, the realm path, the table name
     * and the object key with its two 32-bit halves XORed; a null name adds 0. Equal proxies share
     * all three values, so they hash alike; the version that equals also checks is not included.
     */
    @Override
    public final int hashCode() {
        String realmName = c.e.c.c;
        String tableName = c.c.getTable().o();
        long rowIndex = c.c.getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they have the same class, realm path, M() result, version
     * id, table name and object key. The same row seen at two different versions is therefore not
     * equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (RealmIntRealmProxy.class != o.getClass()) return false;

        RealmIntRealmProxy aRealmInt = (RealmIntRealmProxy) o;

        d realm = c.e;
        d otherRealm = aRealmInt.c.e;
        String path = realm.c.c;
        String otherPath = otherRealm.c.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.M() != otherRealm.M()) return false;

        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = c.c.getTable().o();
        String otherTableName = aRealmInt.c.c.getTable().o();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return c.c.getObjectKey() == aRealmInt.c.c.getObjectKey();
    }

    /**
     * A non-frozen proxy in a realm with the same path is returned as is, and one whose realm has
     * a different b_2 throws. A cached source returns its proxy; any other source gets a new row
     * holding its val.
     */
    public static RealmInt Q1(z_2 expectedRealm, f2_2 columnInfo, RealmInt shouldBeCopied, HashMap cache, Set flags) {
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

        // The value of this get() is thrown away. The context is fetched again below, when the row
        // is made.
        final ThreadLocal localContext = d.h;
        localContext.get();
        io.realm.internal.A_2 cachedRealmObject = (io.realm.internal.A_2) cache.get(shouldBeCopied);
        if (cachedRealmObject != null) {
            return (RealmInt) cachedRealmObject;
        }

        RealmInt realmObject;
        // This looks up the same cache key just checked above and finds nothing new.
        io.realm.internal.A_2 cachedRealmObject2 = (io.realm.internal.A_2) cache.get(shouldBeCopied);
        if (cachedRealmObject2 != null) {
            realmObject = (RealmInt) cachedRealmObject2;
        } else {
            Table table = expectedRealm.i.f(RealmInt.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Add all non-"object reference" fields
            builder.H(columnInfo.e, shouldBeCopied.getVal());

            // Create the underlying row, wrap it in a new proxy and cache that proxy.
            UncheckedRow row = builder.Q();
            c context = (c) localContext.get();
            // The column info comes from expectedRealm.i.d. The proxy is built while the context
            // holds the new row, and before a() is called.
            context.b(expectedRealm, row, expectedRealm.i.d(RealmInt.class), false, Collections.emptyList());
            realmObject = new RealmIntRealmProxy();
            context.a();
            cache.put(shouldBeCopied, realmObject);
        }
        return realmObject;
    }

    /**
     * A null source gives null. A new cache entry is stored at currentDepth. An entry whose depth
     * is not above currentDepth is returned unchanged, and a deeper one is refilled with val and
     * lowered to currentDepth.
     */
    public static RealmInt R1(RealmInt realmObject, int currentDepth, HashMap cache) {
        if (currentDepth <= Integer.MAX_VALUE && realmObject != null) {
            io.realm.internal.z_2 cachedObject = (io.realm.internal.z_2) cache.get(realmObject);
            RealmInt unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new RealmInt();
                cache.put(realmObject, new io.realm.internal.z_2(currentDepth, unmanagedObject));
            } else {
                // Reuse cached object or recreate it because it was encountered at a lower depth.
                int cachedDepth = cachedObject.a;
                Q_2 cachedModel = cachedObject.b;
                if (currentDepth >= cachedDepth) {
                    return (RealmInt) cachedModel;
                }
                unmanagedObject = (RealmInt) cachedModel;
                cachedObject.a = currentDepth;
            }
            z_2 objectRealm = (z_2) ((io.realm.internal.A_2) realmObject).j1().e;

            // Deep copy of val
            unmanagedObject.setVal(realmObject.getVal());

            return unmanagedObject;
        }
        return null;
    }

}
