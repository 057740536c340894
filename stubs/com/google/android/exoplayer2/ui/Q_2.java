/*
 * Stand-in for ExoPlayer UI's control layout manager (R8 name): g() starts the hide timer again,
 * q and r show and hide the overflow buttons.
 */
package com.google.android.exoplayer2.ui;

import android.animation.ValueAnimator;
import android.os.SystemClock;

public class Q_2 {
    public final ValueAnimator q = ValueAnimator.ofFloat(0f, 1f);
    public final ValueAnimator r = ValueAnimator.ofFloat(1f, 0f);
    public long hideTimerStart;

    public void g() {
        hideTimerStart = SystemClock.uptimeMillis();
    }
}
