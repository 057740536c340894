// Stand-in for WorkManager's ListenableWorker result future, under the name the app's merged copy
// of WorkManager's lambdas uses. No member of it is called.
package worker;

public interface WorkerCallback {
}
