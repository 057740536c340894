// Stand-in for WorkManager's WorkForegroundRunnable: a() completes the foreground future.
package androidx.work.impl.utils;

import androidx.work.impl.utils.futures.SettableFuture;

public class WorkForegroundRunnable {
    public static void a(WorkForegroundRunnable runnable, SettableFuture<Void> future) {
        if (future != null) {
            future.set(null);
        }
    }
}
