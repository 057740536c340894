/*
 * Stand-in for ExoPlayer UI's settings row (R8 name): a row of the settings list of control view d.
 */
package com.google.android.exoplayer2.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class E_2 extends RecyclerView.ViewHolder {
    public final StyledPlayerControlView d;

    public E_2(View itemView, StyledPlayerControlView d) {
        super(itemView);
        this.d = d;
    }
}
