// Stand-in for Play services' Task (not in the build): a result or an error, now or once its
// source (TaskCompletionSource) sets one; listeners hear the outcome on the main thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class Task<T> {
    public T result;
    public Exception exception;
    final CountDownLatch done = new CountDownLatch(1);
    private final List<Runnable> pending = new ArrayList<>();

    public Task(T result) {
        this.result = result;
        done.countDown();
    }

    Task() {
    }

    public T getResult() {
        return result;
    }

    /** The result; a task that failed with an exception of this type throws it (this one never fails). */
    public <X extends Throwable> T getResult(Class<X> failure) throws X {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return done.getCount() == 0 && exception == null;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        return whenDone(() -> {
            if (exception == null) {
                listener.onSuccess(result);
            }
        });
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        return whenDone(() -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
    }

    private synchronized Task<T> whenDone(Runnable listener) {
        if (done.getCount() == 0) {
            new Handler(Looper.getMainLooper()).post(listener);
        } else {
            pending.add(listener);
        }
        return this;
    }

    synchronized void finish(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
        done.countDown();
        for (Runnable listener : pending) {
            new Handler(Looper.getMainLooper()).post(listener);
        }
        pending.clear();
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
        // Unlike Play services, this task is already finished, holding null unless the executor
        // ran the continuation before this line.
        return new Task<>((R) next[0]);
    }
}
