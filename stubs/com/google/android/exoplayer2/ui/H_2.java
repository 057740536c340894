/*
 * Stand-in for ExoPlayer UI's text track list of the settings popup (R8 name): its control view.
 */
package com.google.android.exoplayer2.ui;

public class H_2 {
    public final StyledPlayerControlView c;

    public H_2(StyledPlayerControlView c) {
        this.c = c;
    }
}
