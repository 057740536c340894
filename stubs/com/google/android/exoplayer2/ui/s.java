/*
 * Stand-in for ExoPlayer UI's strings (its R.string under an R8 name), from the app's resources.
 */
package com.google.android.exoplayer2.ui;

public final class s {
    public static final int exo_track_selection_auto = com.belrito.R.string.exo_track_selection_auto;

    private s() {
    }
}
