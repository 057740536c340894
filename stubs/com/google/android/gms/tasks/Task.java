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
}
