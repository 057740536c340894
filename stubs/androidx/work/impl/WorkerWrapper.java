// Stand-in for WorkManager's WorkerWrapper (work-runtime's R8-merged lambda is called as a()):
// hands the worker's result future to the wrapper.
package androidx.work.impl;

import worker.WorkerCallback;

public class WorkerWrapper {
    public WorkerCallback result;

    public static void a(WorkerWrapper wrapper, WorkerCallback future) {
        wrapper.result = future;
    }
}
