/*
 * Stand-in for the mediator Realm's annotation processor generates for the app's model classes:
 * the three classes that have generated proxies (RealmInt -> RealmIntRealmProxy, ProductMedia ->
 * ProductMediaRealmProxy, AppliedGiftCardModel -> AppliedGiftCardModelRealmProxy), their schemas
 * and column keys, and how a realm copies one in and makes a proxy for a row.
 */
package io.realm;

import com.belrito.base.model.AppliedGiftCardModel;
import com.belrito.base.model.ProductMedia;
import com.belrito.base.model.RealmInt;

import io.realm.internal.A_2;
import io.realm.internal.C_2;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

final class DefaultRealmModuleMediator {
    private static final Map<Class<?>, OsObjectSchemaInfo> SCHEMAS = Map.of(
        RealmInt.class, RealmIntRealmProxy.d_2,
        ProductMedia.class, ProductMediaRealmProxy.f,
        AppliedGiftCardModel.class, AppliedGiftCardModelRealmProxy.f);
    static final OsSchemaInfo SCHEMA = new OsSchemaInfo(SCHEMAS.values());

    private DefaultRealmModuleMediator() {
    }

    /** The model class of an object's class: a proxy's superclass, else the class itself. */
    static Class<?> modelClass(Class<?> clazz) {
        return A_2.class.isAssignableFrom(clazz) ? clazz.getSuperclass() : clazz;
    }

    static boolean hasProxy(Class<?> clazz) {
        return SCHEMAS.containsKey(modelClass(clazz));
    }

    static String tableName(Class<?> clazz) {
        return SCHEMAS.get(modelClass(clazz)).getClassName();
    }

    static ColumnInfo createColumnInfo(Class<?> modelClass, OsSchemaInfo schemaInfo) {
        if (modelClass == RealmInt.class) {
            return new f2_2(schemaInfo);
        }
        if (modelClass == ProductMedia.class) {
            return new g3_2(schemaInfo);
        }
        // Any class but RealmInt and ProductMedia is handled as AppliedGiftCardModel here. Realm's
        // generated mediator throws for a class outside its module.
        return AppliedGiftCardModelRealmProxy.T1(schemaInfo);
    }

    /** Copies an object into the realm; a gift card replaces the stored one with the same code. */
    static Object copyOrUpdate(z_2 realm, Object object, HashMap<Object, Object> cache) {
        Class<?> modelClass = modelClass(object.getClass());
        ColumnInfo columnInfo = realm.i.d(modelClass);
        if (modelClass == RealmInt.class) {
            return RealmIntRealmProxy.Q1(realm, (f2_2) columnInfo, (RealmInt) object, cache, Collections.emptySet());
        }
        if (modelClass == ProductMedia.class) {
            return ProductMediaRealmProxy.S1(realm, (g3_2) columnInfo, (ProductMedia) object, cache, Collections.emptySet());
        }
        return AppliedGiftCardModelRealmProxy.S1(realm, (h0_2) columnInfo, (AppliedGiftCardModel) object, true, cache, Collections.emptySet());
    }

    /** A proxy of a model class bound to a row. */
    static Object newInstance(Class<?> modelClass, d realm, C_2 row, ColumnInfo columnInfo) {
        c context = d.h.get();
        context.b(realm, row, columnInfo, false, Collections.emptyList());
        try {
            if (modelClass == RealmInt.class) {
                return new RealmIntRealmProxy();
            }
            return modelClass == ProductMedia.class ? new ProductMediaRealmProxy() : new AppliedGiftCardModelRealmProxy();
        } finally {
            context.a();
        }
    }
}
