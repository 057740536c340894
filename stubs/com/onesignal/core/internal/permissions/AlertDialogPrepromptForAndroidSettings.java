/*
 * Stand-in for OneSignal's prompt that sends the user to the app's settings (not served), under the
 * R8 name of its cancel step: a cancelled prompt is a declined one.
 */
package com.onesignal.core.internal.permissions;

import android.content.DialogInterface;

public final class AlertDialogPrepromptForAndroidSettings {
    private AlertDialogPrepromptForAndroidSettings() {
    }

    public static void a(Callback callback, DialogInterface dialog) {
        callback.onDecline();
    }

    public interface Callback {
        void onDecline();
    }
}
