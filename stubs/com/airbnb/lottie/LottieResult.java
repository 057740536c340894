/*
 * Stand-in for Lottie's task result (R8 names): a the value, b the error.
 */
package com.airbnb.lottie;

public final class LottieResult<V> {
    public final V a;
    public final Throwable b;

    public LottieResult(V value, Throwable error) {
        this.a = value;
        this.b = error;
    }
}
