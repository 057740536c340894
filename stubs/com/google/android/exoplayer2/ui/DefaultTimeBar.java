/*
 * Stand-in for ExoPlayer UI's time bar, with its scrubbing end under the R8 name d(canceled). It
 * takes the place of the served one, so it stays a View for the served player views that name it.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;

public class DefaultTimeBar extends View {
    public boolean scrubbing;
    public boolean lastScrubCanceled;

    public DefaultTimeBar(Context context) {
        super(context);
    }

    public void d(boolean canceled) {
        scrubbing = false;
        lastScrubCanceled = canceled;
    }
}
