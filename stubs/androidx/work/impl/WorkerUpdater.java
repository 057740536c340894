// Stand-in for WorkManager's WorkerUpdater: applyUpdate() replaces the stored request and
// completes the future with whether one was there; a() (R8 name) is the body of enqueuing uniquely
// named periodic work with the UPDATE policy; c() (R8 name) the update of a stored work spec.
package androidx.work.impl;

import androidx.work.WorkRequest;
import androidx.work.impl.utils.futures.SettableFuture;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

public class WorkerUpdater {
    @SuppressWarnings("unchecked")
    public static void applyUpdate(SettableFuture<?> future, WorkManagerImpl workManager, WorkRequest request) {
        boolean existed = workManager.work.put(request.id, request) != null;
        ((SettableFuture<Object>) future).set(existed);
    }

    /**
     * Work of that name is replaced by the request (the operation succeeds); with none, enqueueNew
     * (a Function0) enqueues it.
     */
    public static void a(WorkManagerImpl workManager, String name, OperationImpl operation, Object enqueueNew,
                         WorkRequest request) {
        UUID existing = workManager.names.get(name);
        if (existing == null) {
            ((Function0<?>) enqueueNew).invoke();
            return;
        }
        workManager.work.remove(existing);
        workManager.work.put(request.id, request);
        workManager.names.put(name, request.id);
        operation.markState(OperationImpl.SUCCESS);
    }

    /** The updated spec takes the id of the work, the next generation of the old spec and the tags. */
    public static void c(WorkDatabase database, androidx.work.impl.model.WorkSpec oldSpec, androidx.work.impl.model.WorkSpec newSpec,
                         java.util.List<?> schedulers, String workSpecId, java.util.Set<String> tags, boolean running) {
        newSpec.id = workSpecId;
        newSpec.generation = oldSpec.generation + 1;
        newSpec.tags = tags;
    }
}
