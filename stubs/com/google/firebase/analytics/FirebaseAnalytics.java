/*
 * Stand-in for Firebase Analytics (not served), under the names the app's code calls: a(params,
 * name) logs an event, a.zzo(id) sets the user id. Keeps what it is sent so a run can see it.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The events logged, in order: each its name and parameters. */
    public final List<Object[]> loggedEvents = new ArrayList<>();
    public final Scion a = new Scion();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void a(Bundle params, String name) {
        loggedEvents.add(new Object[] {name, params});
    }

    /** The measurement client behind the instance. */
    public static final class Scion {
        public String userId;

        public void zzo(String id) {
            userId = id;
        }
    }
}
