/*
 * Stand-in for ExoPlayer UI's player control view, under the internal names the app's settings list
 * calls: its settings popup (k) and the playback-speed setter (b). No player is drawn.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class StyledPlayerControlView extends FrameLayout {
    public final PopupWindow k;
    public float playbackSpeed = 1f;

    public StyledPlayerControlView(Context context) {
        super(context);
        k = new PopupWindow(context);
    }

    /** Sets the playback speed picked in the settings popup. */
    public static void b(StyledPlayerControlView view, float speed) {
        view.playbackSpeed = speed;
    }
}
