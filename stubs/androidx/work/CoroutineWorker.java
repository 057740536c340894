/*
 * Stand-in for WorkManager's coroutine worker (work-runtime-ktx is not in the build), with the
 * R8-outlined step a of its result listener: a cancelled result cancels the worker's job.
 */
package androidx.work;

public class CoroutineWorker {
    public boolean resultCancelled;
    public boolean jobCancelled;

    public static void a(CoroutineWorker worker) {
        if (worker.resultCancelled) {
            worker.jobCancelled = true;
        }
    }
}
