// Stand-in for Play services' Tasks: forResult gives a finished task; await waits for one (off the main thread).
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result);
    }

    public static <T> T await(Task<T> task) throws java.util.concurrent.ExecutionException, InterruptedException {
        // Unlike Play services, allows the main thread.
        task.done.await();
        if (task.exception != null) {
            throw new java.util.concurrent.ExecutionException(task.exception);
        }
        return task.result;
    }
}
