package com.belrito.base.activity;

import app.integration.VideoPlayerHolder;

/** A product video played full screen ("media", from "media_position"). */
public class VideoFullscreenActivity extends BelritoBaseActivity {
    public static int requestCode;
    public final VideoPlayerHolder player = new VideoPlayerHolder();

    public VideoPlayerHolder getPlayer() {
        return player;
    }
}
