/*
 * Plays the Media passed as "media" full screen through a VideoPlayerHolder made on its URL.
 * Playback starts at "media_position", or 0 when that is absent, and begins at once. The four
 * control buttons share VideoControlClickListener with codes 0 to 3, and the mute button uses
 * ClickActionListener with its own view. The player is released when the screen is destroyed.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.belrito.R;
import com.belrito.base.model.Media;
import com.google.android.exoplayer2.ui.PlayerView;

import app.integration.VideoPlayerHolder;

/**
 * A product video played full screen ("media", from "media_position"): play, +10 s, -10 s, mute,
 * and close, which answers the position reached ("media_position").
 */
public class VideoFullscreenActivity extends BelritoBaseActivity {
    public VideoPlayerHolder player;

    public VideoPlayerHolder getPlayer() {
        return player;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_fullscreen);
        // The caller must put a Media under "media"; without it the cast result is null and getUrl
        // fails.
        player = new VideoPlayerHolder(this, ((Media) getIntent().getSerializableExtra("media")).getUrl());
        // The seek is made before playWhenReady, so playback opens at the given position rather
        // than at the start.
        player.seekTo(getIntent().getLongExtra("media_position", 0L));
        player.setPlayWhenReady(true);
        ((PlayerView) findViewById(R.id.videoPlayerView)).setPlayer(player);
        findViewById(R.id.playButton).setOnClickListener(new VideoControlClickListener(this, 0));
        findViewById(R.id.forwardButton).setOnClickListener(new VideoControlClickListener(this, 1));
        findViewById(R.id.rewindButton).setOnClickListener(new VideoControlClickListener(this, 2));
        findViewById(R.id.closeButton).setOnClickListener(new VideoControlClickListener(this, 3));
        ImageView mute = findViewById(R.id.muteButton);
        mute.setOnClickListener(new ClickActionListener(3, this, mute));
    }

    @Override
    protected void onDestroy() {
        // The check covers a destroy that comes before onCreate has assigned the player.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
