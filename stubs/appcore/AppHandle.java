/*
 * Stand-in for a Firebase app handle, under the name the app's merged runnable uses: its context;
 * ensureActive fails once the app was deleted.
 */
package appcore;

import android.content.Context;

public final class AppHandle {
    public final Context context;
    public boolean deleted;

    public AppHandle(Context context) {
        this.context = context;
    }

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
