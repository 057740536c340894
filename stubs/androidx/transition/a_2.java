// Stand-in for outlined helpers R8 merged under this name: k makes Play services the app's
// notification delegate, B removes it.
package androidx.transition;

import android.app.NotificationManager;

public final class a_2 {
    private a_2() {
    }

    public static void k(NotificationManager manager) {
        manager.setNotificationDelegate("com.google.android.gms");
    }

    public static void B(NotificationManager manager) {
        manager.setNotificationDelegate(null);
    }
}
