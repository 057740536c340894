/*
 * Stand-in for ExoPlayer UI's view ids (its R.id under an R8 name), from the app's resources.
 */
package com.google.android.exoplayer2.ui;

public final class o_2 {
    public static final int exo_overflow_show = com.belrito.R.id.exo_overflow_show;
    public static final int exo_overflow_hide = com.belrito.R.id.exo_overflow_hide;

    private o_2() {
    }
}
