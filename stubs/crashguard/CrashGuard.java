/*
 * Stand-in for the Facebook SDK's crash shield, under the name the app's merged click listener
 * calls: an object (or class) that has thrown once is marked, and its guarded code no longer runs.
 */
package crashguard;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashGuard {
    private static final Set<Object> crashing = Collections.newSetFromMap(new WeakHashMap<>());

    private CrashGuard() {
    }

    public static boolean isDisabled(Object owner) {
        return crashing.contains(owner);
    }

    public static void handleThrowable(Object owner, Throwable error) {
        crashing.add(owner);
        Log.w("CrashGuard", "Disabled after a failure", error);
    }
}
