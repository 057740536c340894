// Stand-in for Play services' TaskCompletionSource (not in the build): a result or an error, set once,
// which completes its task.
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
    public T result;
    public Exception exception;
    public boolean complete;
    private final Task<T> task = new Task<>();

    public Task<T> getTask() {
        return task;
    }

    public void setResult(T result) {
        // A second set here overwrites; Play services throws.
        this.result = result;
        complete = true;
        task.finish(result, null);
    }

    public void setException(Exception exception) {
        this.exception = exception;
        complete = true;
        task.finish(null, exception);
    }

    /** Sets the result unless one is set already; tells whether it did. */
    public boolean trySetResult(T result) {
        if (complete) {
            return false;
        }
        setResult(result);
        return true;
    }
}
