// Stand-in for Play services' Task (not in the build): a finished task's result.
package com.google.android.gms.tasks;

public class Task<T> {
    public final T result;

    public Task(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }

    /** The result; a task that failed with an exception of this type throws it (this one never fails). */
    public <X extends Throwable> T getResult(Class<X> failure) throws X {
        return result;
    }

    /** The task the continuation makes of this one's result, run on the executor. */
    @SuppressWarnings("unchecked")
    public <R> Task<R> continueWith(java.util.concurrent.Executor executor, Continuation<? super T, R> continuation) {
        Object[] next = new Object[1];
        executor.execute(() -> {
            try {
                next[0] = ((Continuation<T, R>) continuation).then(this);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return new Task<>((R) next[0]);
    }
}
