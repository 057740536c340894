/*
 * Stand-in for Firebase Messaging's preferences, under the name the app's merged runnable calls.
 */
package app.messaging;

import android.content.Context;
import android.content.SharedPreferences;

public final class MessagingPrefs {
    private MessagingPrefs() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
