/*
 * Stand-in for ExoPlayer UI's playback-speed list of the settings popup, under its internal names:
 * the speeds (b), the selected index (c) and its control view (d).
 */
package com.google.android.exoplayer2.ui;

import androidx.recyclerview.widget.RecyclerView;

public abstract class C_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public float[] b;
    public int c;
    public StyledPlayerControlView d;
}
