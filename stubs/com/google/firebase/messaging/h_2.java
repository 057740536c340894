// Stand-in for Firebase Messaging's broadcast helper (R8 name): b sends the intent to the app.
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
}
