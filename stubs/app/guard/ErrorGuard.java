/*
 * Stand-in for the Facebook SDK's crash shield, under the name the app's merged runnable calls:
 * an object that has thrown once is blocked and its guarded code no longer runs.
 */
package app.guard;

import android.util.Log;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ErrorGuard {
    private static final Set<Object> blocked = Collections.newSetFromMap(new WeakHashMap<>());

    private ErrorGuard() {
    }

    public static boolean isBlocked(Object owner) {
        return blocked.contains(owner);
    }

    public static void report(Object owner, Throwable error) {
        blocked.add(owner);
        Log.w("ErrorGuard", "Disabled after a failure", error);
    }
}
