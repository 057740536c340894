/*
 * Stand-in for Realm's OsSharedRealm.VersionID, under the name the app's DynamicRealm (h_2) uses:
 * the version of a realm's data, which every commit raises.
 */
package io.realm.internal;

public final class u_2 {
    public final long a;

    public u_2(long version) {
        this.a = version;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof u_2 && ((u_2) o).a == a;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(a);
    }
}
