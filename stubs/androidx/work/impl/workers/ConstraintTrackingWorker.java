// Stand-in for WorkManager's ConstraintTrackingWorker: b() keeps the delegate's result future.
package androidx.work.impl.workers;

import worker.WorkerCallback;

public class ConstraintTrackingWorker {
    public WorkerCallback innerFuture;

    public static void b(ConstraintTrackingWorker worker, WorkerCallback future) {
        worker.innerFuture = future;
    }
}
