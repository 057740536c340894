/*
 * Stand-in for Realm's io.realm.ProxyState, under the name the app's generated proxies use: the
 * realm (e) and row (c) a proxy reads and writes, whether it is still being built (b, cleared by
 * b()), whether a model's default values are written while it is built (f), and the fields left out
 * (g).
 */
package io.realm;

import io.realm.internal.C_2;

import java.util.List;

public final class y_2 {
    public final Q_2 a;
    public boolean b = true;
    public C_2 c;
    public d e;
    public boolean f;
    public List<String> g;

    public y_2(Q_2 model) {
        this.a = model;
    }

    public void b() {
        b = false;
    }
}
