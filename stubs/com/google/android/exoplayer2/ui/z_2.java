/*
 * Stand-in for ExoPlayer UI's audio track list of the settings popup (R8 name): its control view.
 */
package com.google.android.exoplayer2.ui;

public class z_2 {
    public final StyledPlayerControlView c;

    public z_2(StyledPlayerControlView c) {
        this.c = c;
    }
}
