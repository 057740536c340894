/*
 * Stand-in for datatransport's logging helper, under the name the app's merged callback calls.
 */
package appcore;

import android.util.Log;

public final class LogHelper {
    private LogHelper() {
    }

    public static void warn(String tag, String format, Object argument) {
        Log.w("TRuntime." + tag, String.format(format.replace("%n", "%s"), argument));
    }
}
