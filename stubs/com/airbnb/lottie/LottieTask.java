/*
 * Stand-in for Lottie's background task (R8 names): e the running future, f its result, b the
 * success listeners, c_2 the failure listeners. The app's merged runnable hands the result to them.
 */
package com.airbnb.lottie;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class LottieTask<T> {
    public final Set<LottieListener<T>> b = new LinkedHashSet<>();
    public final Set<LottieListener<Throwable>> c_2 = new LinkedHashSet<>();
    public final FutureTask<LottieResult<T>> e;
    public volatile LottieResult<T> f;

    public LottieTask(Callable<LottieResult<T>> work) {
        e = new FutureTask<>(work);
        // Runs the work at once on the calling thread, unlike Lottie's background executor.
        e.run();
        try {
            f = e.get();
        } catch (Exception error) {
            f = new LottieResult<>(null, error);
        }
    }

    public LottieTask<T> addListener(LottieListener<T> listener) {
        b.add(listener);
        return this;
    }

    public LottieTask<T> addFailureListener(LottieListener<Throwable> listener) {
        c_2.add(listener);
        return this;
    }
}
