/*
 * Stand-in for an R8-merged helper class of the app's build that holds small library helpers
 * (the name is a Play-services class's). Only the member the Realm proxy i0_2 calls: f checks the
 * realm is still open and returns the error a refused write throws.
 */
package com.google.android.gms.internal.measurement;

import io.realm.d;

public final class a_2 {
    private a_2() {
    }

    public static RuntimeException f(d realm, String message) {
        realm.k();
        return new IllegalStateException(message);
    }
}
