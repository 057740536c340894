/*
 * Stand-in for ExoPlayer UI's time bar, with its scrubbing end under the R8 name d(canceled).
 */
package com.google.android.exoplayer2.ui;

public class DefaultTimeBar {
    public boolean scrubbing;
    public boolean lastScrubCanceled;

    public void d(boolean canceled) {
        scrubbing = false;
        lastScrubCanceled = canceled;
    }
}
