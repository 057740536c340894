/*
 * Stand-in for the column keys Realm's annotation processor generates for the app's
 * AppliedGiftCardModel (table "AppliedGiftCard"), under the name its proxy
 * AppliedGiftCardModelRealmProxy uses: e, f and g are the keys of "code", "id" and "last4Char",
 * which AppliedGiftCardModelRealmProxy.T1 fills.
 */
package io.realm;

import io.realm.internal.ColumnInfo;

public final class h0_2 extends ColumnInfo {
    public long e;
    public long f;
    public long g;

    public h0_2(int columnCount, boolean mutable) {
        super(columnCount, mutable);
    }
}
