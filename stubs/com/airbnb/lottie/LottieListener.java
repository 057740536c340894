/*
 * Stand-in for Lottie's result listener; Lottie's task internals are called under their R8 names
 * by the app, so Lottie's pieces here stand in for the served library.
 */
package com.airbnb.lottie;

public interface LottieListener<T> {
    void onResult(T result);
}
