/*
 * Stand-in for an R8-merged helper class of the app's build that holds small library helpers
 * (the name is a Play-services class's). Only the members the first commit calls: f checks the
 * realm is still open and returns the error a refused write throws (Realm proxy
 * AppliedGiftCardModelRealmProxy); m and v append query text pieces in the order the Storefront
 * query builders use; j builds a two-entry
 * map and z tells whether the shopper is a guest (no customer signed in), for the analytics hub;
 * y tells whether a web request's address contains a text.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;

import data.ProductQueries;

import io.realm.Realm;
import io.realm.d;

import java.util.HashMap;

public final class a_2 {
    private a_2() {
    }

    public static RuntimeException f(d realm, String message) {
        realm.k();
        return new IllegalStateException(message);
    }

    /** Appends a, first, b, second: m(',', '}', "hasPreviousPage", "hasNextPage", sb) writes "hasPreviousPage,hasNextPage}". */
    public static void m(char first, char second, String a, String b, StringBuilder builder) {
        builder.append(a).append(first).append(b).append(second);
    }

    /** Appends first, a, second: v(sb, ',', "totalCount", '}') writes ",totalCount}". */
    public static void v(StringBuilder builder, char first, String a, char second) {
        builder.append(first).append(a).append(second);
    }

    public static HashMap<String, Object> j(String key1, Object value1, String key2, Object value2) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    public static boolean z(Context context) {
        return ProductQueries.getCurrentCustomer(Realm.getDefaultInstance()) == null;
    }

    /** Whether the request's address contains the text. */
    public static boolean y(android.webkit.WebResourceRequest request, String text) {
        return request.getUrl().toString().contains(text);
    }
}
