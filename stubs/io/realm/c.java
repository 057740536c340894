/*
 * Stand-in for Realm's BaseRealm.RealmObjectContext, under the name the app's generated proxies
 * use: what a proxy being constructed on this thread binds to (realm a, row b, column keys c,
 * default values accepted d, fields left out e). b(...) fills it, a() clears it.
 */
package io.realm;

import io.realm.internal.C_2;
import io.realm.internal.ColumnInfo;

import java.util.List;

public final class c {
    public d a;
    public C_2 b;
    public ColumnInfo c;
    public boolean d;
    public List<String> e;

    public void b(d realm, C_2 row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        this.a = realm;
        this.b = row;
        this.c = columnInfo;
        this.d = acceptDefaultValue;
        this.e = excludeFields;
    }

    public void a() {
        this.a = null;
        this.b = null;
        this.c = null;
        this.d = false;
        this.e = null;
    }
}
