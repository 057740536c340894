/*
 * Stand-in for the Matomo tracker's download tracker (not served), under the names the app's
 * merged runnable uses: the app's package, the package manager, and the tracker the event goes to
 * (kept in order here).
 */
package tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import com.belrito.base.util.StringUtils;
import java.util.ArrayList;
import java.util.List;

public class InstallTracker {
    public static final String TAG = "DownloadTracker";
    public final PackageInfo packageInfo;
    public final PackageManager packageManager;
    public final EventTracker tracker;

    public InstallTracker(Context context) throws PackageManager.NameNotFoundException {
        packageManager = context.getPackageManager();
        packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        tracker = new EventTracker(context.getSharedPreferences("org.matomo.sdk", Context.MODE_PRIVATE));
    }

    public static class EventTracker {
        public final Client client;
        public final List<StringUtils> tracked = new ArrayList<>();

        EventTracker(SharedPreferences prefs) {
            client = new Client(prefs);
        }

        /**
         * Only keeps the event in memory; Matomo's tracker queues it for sending.
         */
        public void track(StringUtils event) {
            tracked.add(event);
        }
    }

    public static class Client {
        public final SharedPreferences prefs;

        Client(SharedPreferences prefs) {
            this.prefs = prefs;
        }
    }
}
