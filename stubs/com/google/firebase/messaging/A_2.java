/*
 * Stand-in for Firebase Messaging's wake-lock holder under its R8 name (A_2; not served): a() ends
 * the wakeful handling of an intent, so its wake lock is let go.
 */
package com.google.firebase.messaging;

import android.content.Intent;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class A_2 {
    public static final Set<Intent> held = Collections.newSetFromMap(new WeakHashMap<>());

    private A_2() {
    }

    public static void a(Intent intent) {
        held.remove(intent);
    }
}
