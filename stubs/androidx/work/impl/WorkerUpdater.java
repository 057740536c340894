// Stand-in for WorkManager's WorkerUpdater: applyUpdate() replaces the stored request and
// completes the future with whether one was there.
package androidx.work.impl;

import androidx.work.WorkRequest;
import androidx.work.impl.utils.futures.SettableFuture;

public class WorkerUpdater {
    @SuppressWarnings("unchecked")
    public static void applyUpdate(SettableFuture<?> future, WorkManagerImpl workManager, WorkRequest request) {
        boolean existed = workManager.work.put(request.id, request) != null;
        ((SettableFuture<Object>) future).set(existed);
    }
}
