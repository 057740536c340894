/*
 * Stand-in for the Facebook SDK's crash shield, under the name the app's merged task runnable
 * calls: an object that has thrown once is marked and its guarded code no longer runs.
 */
package guard;

import android.util.Log;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ErrorGuard {
    private static final Set<Object> crashing = Collections.newSetFromMap(new WeakHashMap<>());

    private ErrorGuard() {
    }

    public static boolean isCrashing(Object owner) {
        return crashing.contains(owner);
    }

    public static void handleThrowable(Object owner, Throwable error) {
        crashing.add(owner);
        Log.w("ErrorGuard", "Disabled after a failure", error);
    }
}
