/*
 * Stand-in for the Matomo tracker's instance (not served), under the name the app's merged task
 * uses: the tracker's preferences, one a context.
 */
package tracking;

import android.content.Context;
import android.content.SharedPreferences;

public final class TrackingStore {
    private static TrackingStore instance;
    public final SharedPreferences preferences;

    private TrackingStore(Context context) {
        preferences = context.getSharedPreferences("org.matomo.sdk", Context.MODE_PRIVATE);
    }

    public static synchronized TrackingStore getInstance(Context context) {
        if (instance == null) {
            instance = new TrackingStore(context);
        }
        return instance;
    }
}
