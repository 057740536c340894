/*
 * Maps AppliedGiftCardModel objects onto rows of the AppliedGiftCard table, which has the string
 * columns code, id and last4Char, with code as the primary key. The static block builds the table
 * schema. T1 resolves the column keys into an h0_2 whose fields e, f and g the accessors read, and
 * p0 fills the proxy state from the thread-local context in d.h. S1 copies an object into a realm,
 * either inserting a row or, when update is set, rewriting the row found by code. U1 copies a
 * managed object back into a plain AppliedGiftCardModel.
 */
package io.realm;

import com.belrito.base.model.AppliedGiftCardModel;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

/**
 * Managed proxy for {@link AppliedGiftCardModel} objects stored in the {@code AppliedGiftCard} table.
 */
public final class AppliedGiftCardModelRealmProxy extends AppliedGiftCardModel
    implements io.realm.internal.A_2 {

    /**
     * Schema of the table, built once when the class loads. Code is the only property given true
     * as the fourth argument, which marks it as the primary key that S1 searches.
     */
    public static final OsObjectSchemaInfo f;

    static {
        long[] computedProperties = new long[0];
        RealmFieldType type = RealmFieldType.STRING;
        long[] persistedProperties = {
            Property.nativeCreatePersistedProperty("code", "", Property.a(type, false), true, false),
            Property.nativeCreatePersistedProperty("id", "", Property.a(type, false), false, false),
            Property.nativeCreatePersistedProperty("last4Char", "", Property.a(type, false), false, false)};
        OsObjectSchemaInfo schemaInfo = new OsObjectSchemaInfo("", "AppliedGiftCard", false);
        OsObjectSchemaInfo.a(schemaInfo.a, persistedProperties, computedProperties);
        f = schemaInfo;
    }

    /**
     * Column keys set from the context in p0: e is code, f is id, g is last4Char.
     */
    public h0_2 d_2;
    /**
     * Proxy state, created once by p0. Its b marks that creation is in progress, f whether writes
     * during creation are accepted, and c the row; every accessor calls k() on its e first.
     */
    public y_2 e;

    public AppliedGiftCardModelRealmProxy() {
        e.b();
    }

    /**
     * A non-null e means the proxy is already initialised. Otherwise this reads the context that
     * S1 sets with b() before constructing the proxy: the context's a, b, d and e become the
     * state's e, c, f and g, and its c becomes the column info.
     */
    @Override
    public final void p0() {
        if (e != null) {
            return;
        }

        c context = (c) d.h.get();
        this.d_2 = (h0_2) context.c;
        y_2 proxyState = new y_2(this);
        this.e = proxyState;
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    /**
     * Reads code as a string from the row at column d_2.e, after k() on the state's e.
     */
    @Override
    public final String getCode() {
        e.e.k();
        return e.c.getString(d_2.e);
    }

    /**
     * Never writes. While the object is being created (b true) the call returns, because S1's
     * builder already wrote code. After creation it throws the exception built by a_2.f from the
     * state's e.
     */
    @Override
    public final void setCode(String value) {
        // The primary key can only be set while the object is being created.
        y_2 proxyState = this.e;
        if (!proxyState.b) {
            throw com.google.android.gms.internal.measurement.a_2.f(proxyState.e,
                "Primary key field 'code' cannot be changed after object was created.");
        }
    }

    @Override
    public final String realmGet$id() {
        e.e.k();
        return e.c.getString(d_2.f);
    }

    /**
     * There are two write paths. During creation the write goes through the table by object key, D
     * storing null and E a string, and it is skipped entirely when f is false. After creation, k()
     * runs first and the row itself is written with setNull or setString.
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
    public final String getLast4Char() {
        e.e.k();
        return e.c.getString(d_2.g);
    }

    /**
     * Same two paths as realmSet$id, applied to column g.
     */
    @Override
    public final void setLast4Char(String value) {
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
     * Looks up each column key by name in the AppliedGiftCard schema of schemaInfo. Assigning e, f
     * and g to code, id and last4Char is what ties each accessor to its column, so swapping two
     * assignments would make a getter read the wrong column.
     */
    public static h0_2 T1(OsSchemaInfo schemaInfo) {
        h0_2 columnInfo = new h0_2(3, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("AppliedGiftCard");
        columnInfo.e = columnInfo.a("code", "code", objectSchemaInfo);
        columnInfo.f = columnInfo.a("id", "id", objectSchemaInfo);
        columnInfo.g = columnInfo.a("last4Char", "last4Char", objectSchemaInfo);
        return columnInfo;
    }

    /**
     * Returns "Invalid object" when U.isValid fails. Otherwise each value is printed in braces,
     * with null printed as the word null: code "ABC", id null and last4Char "1234" give
     * AppliedGiftCard = proxy[{code:ABC},{id:null},{last4Char:1234}].
     */
    @Override
    public final String toString() {
        if (!U.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AppliedGiftCard").append(" = proxy[");
        stringBuilder.append("{code:");
        stringBuilder.append(getCode() != null ? getCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{last4Char:");
        stringBuilder.append(getLast4Char() != null ? getLast4Char() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state; S1 reads its e to compare the realm of an already managed object.
     */
    @Override
    public final y_2 j1() {
        return e;
    }

    /**
     * Returns a managed object for shouldBeCopied in expectedRealm. A non-frozen managed source is
     * returned unchanged when its realm has the same path, and is rejected when b_2 differs. The
     * cache maps each source to its proxy, so a source met twice during one copy gets only one
     * row.
     */
    public static AppliedGiftCardModel S1(z_2 expectedRealm, h0_2 columnInfo, AppliedGiftCardModel shouldBeCopied, boolean update, HashMap cache, Set flags) {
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

        // This is the same thread-local context that p0 reads; it is set to a row only around the
        // construction of a proxy.
        final ThreadLocal localContext = d.h;
        c objectContext = (c) localContext.get();
        io.realm.internal.A_2 cachedRealmObject = (io.realm.internal.A_2) cache.get(shouldBeCopied);
        if (cachedRealmObject != null) {
            return (AppliedGiftCardModel) cachedRealmObject;
        }

        AppliedGiftCardModel realmObject = null;
        // With update, the row is looked up by its code value; a null code matches the first row
        // whose code is null.
        if (update) {
            Table table = expectedRealm.i.f(AppliedGiftCardModel.class);
            long pkColumnIndex = columnInfo.e;
            String value = shouldBeCopied.getCode();

            long objKey;
            if (value == null) {
                objKey = Table.nativeFindFirstNull(table.a, pkColumnIndex);
            } else {
                objKey = Table.nativeFindFirstString(table.a, pkColumnIndex, value);
            }
            // A result of -1 means no row has this code, so update becomes false and the copy
            // falls through to the insert branch.
            if (objKey == -1L) {
                update = false;
            } else {
                // The proxy is built while the context holds the found row and columnInfo. The
                // finally block calls a() even when building the proxy throws.
                try {
                    objectContext.b(expectedRealm, table.q(objKey), columnInfo, false, Collections.emptyList());
                    realmObject = new AppliedGiftCardModelRealmProxy();
                    cache.put(shouldBeCopied, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // This branch is reached only when a row was found. The builder takes all three values of
        // the source, code included, and writes them through R(); the result is the proxy already
        // made for that row.
        if (update) {
            // Overwrite the existing row with the values of the given object
            Table table = expectedRealm.i.f(AppliedGiftCardModel.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.O(columnInfo.e, shouldBeCopied.getCode());
            builder.O(columnInfo.f, shouldBeCopied.realmGet$id());
            builder.O(columnInfo.g, shouldBeCopied.getLast4Char());
            builder.R();
        } else {
            io.realm.internal.A_2 cachedRealmObject2 = (io.realm.internal.A_2) cache.get(shouldBeCopied);
            if (cachedRealmObject2 != null) {
                realmObject = (AppliedGiftCardModel) cachedRealmObject2;
            } else {
                Table table = expectedRealm.i.f(AppliedGiftCardModel.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);

                // Add all non-"object reference" fields
                builder.O(columnInfo.e, shouldBeCopied.getCode());
                builder.O(columnInfo.f, shouldBeCopied.realmGet$id());
                builder.O(columnInfo.g, shouldBeCopied.getLast4Char());

                // Create the underlying row, wrap it in a new proxy and cache that proxy.
                UncheckedRow row = builder.Q();
                c context = (c) localContext.get();
                // The column info here comes from expectedRealm.i.d, not from the columnInfo
                // argument. The new proxy is constructed while the context holds the new row, and
                // a() follows it.
                context.b(expectedRealm, row, expectedRealm.i.d(AppliedGiftCardModel.class), false, Collections.emptyList());
                AppliedGiftCardModelRealmProxy newObj = new AppliedGiftCardModelRealmProxy();
                context.a();

                // Caching under the source lets a later reference to the same source reuse this
                // row instead of inserting another.
                cache.put(shouldBeCopied, newObj);
                realmObject = newObj;
            }
        }
        return realmObject;
    }

    /**
     * Copies the three values of a managed object into a new plain AppliedGiftCardModel, and
     * returns null for null. Entries this method adds carry depth 0, so a repeated source returns
     * its first copy. An entry with a positive depth, for example 2, has its object refilled and
     * its depth set to 0.
     */
    public static AppliedGiftCardModel U1(AppliedGiftCardModel realmObject, HashMap cache) {
        if (realmObject == null) {
            return null;
        }
        // Reuse cached object or create new one.
        io.realm.internal.z_2 cachedObject = (io.realm.internal.z_2) cache.get(realmObject);
        AppliedGiftCardModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new AppliedGiftCardModel();
            cache.put(realmObject, new io.realm.internal.z_2(0, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            int cachedDepth = cachedObject.a;
            Q_2 cachedModel = cachedObject.b;
            if (cachedDepth <= 0) {
                return (AppliedGiftCardModel) cachedModel;
            }
            unmanagedObject = (AppliedGiftCardModel) cachedModel;
            cachedObject.a = 0;
        }
        z_2 objectRealm = (z_2) ((io.realm.internal.A_2) realmObject).j1().e;

        // Deep copy of code
        unmanagedObject.setCode(realmObject.getCode());

        // Deep copy of id
        unmanagedObject.realmSet$id(realmObject.realmGet$id());

        // Deep copy of last4Char
        unmanagedObject.setLast4Char(realmObject.getLast4Char());

        return unmanagedObject;
    }

}
