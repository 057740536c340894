// Stand-in for Firebase Messaging's broadcast helper (R8 name): b sends the intent to the app; a,
// the retry of a message the system would not start a service for, also sends it to the app and
// gives -1 (delivered).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;

public final class h_2 {
    public final Context context;

    public h_2(Context context) {
        this.context = context;
    }

    public void b(Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static com.google.android.gms.tasks.Task<Integer> a(Context context, Intent intent, boolean foreground) {
        new h_2(context).b(intent);
        return new com.google.android.gms.tasks.Task<>(-1);
    }
}
