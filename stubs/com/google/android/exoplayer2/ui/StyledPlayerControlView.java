/*
 * Stand-in for ExoPlayer UI's player control view, under the internal names the app's merged
 * listeners call: its settings popup (k) with its anchor (C), the settings list (f, whose b holds
 * the rows' current values), the track lists (g: audio, i: text), the player (n0), the
 * playback-speed setter (b), the popup opener (e), the settings button (a) and the progress update
 * (o). No player is drawn.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

public class StyledPlayerControlView extends FrameLayout {
    public final PopupWindow k;
    public float playbackSpeed = 1f;
    public View C = this;
    public Object n0;
    public final SettingsAdapter f = new SettingsAdapter();
    public RecyclerView.Adapter<?> g;
    public RecyclerView.Adapter<?> i;
    /** The list the settings popup shows. */
    public RecyclerView.Adapter<?> shownAdapter;
    public long position;
    public long progressShown = -1;

    public StyledPlayerControlView(Context context) {
        super(context);
        k = new PopupWindow(context);
    }

    /** Sets the playback speed picked in the settings popup. */
    public static void b(StyledPlayerControlView view, float speed) {
        // Only stored; ExoPlayer's control view sets the speed on its player.
        view.playbackSpeed = speed;
    }

    /** The settings button: the popup opens on the settings list. */
    public static void a(StyledPlayerControlView view) {
        view.e(view.f, view.C);
    }

    /** Opens the settings popup on the list, below the anchor. */
    public void e(RecyclerView.Adapter<?> adapter, View anchor) {
        shownAdapter = adapter;
        k.dismiss();
        k.showAsDropDown(anchor);
    }

    /** Shows the player's position as the progress. */
    public void o() {
        progressShown = position;
    }

    /** The settings list: its rows' current values. */
    public static class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final String[] b = new String[2];

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new android.widget.TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((android.widget.TextView) holder.itemView).setText(b[position]);
        }

        @Override
        public int getItemCount() {
            return b.length;
        }
    }
}
