/*
 * Keeps a video overlay in step with the player. The overlay and placeholder image are shown
 * whenever the controls toggle, and the overlay is hidden once playback reaches the ended state.
 * The caller supplies the five views, and they are held for the listener's lifetime.
 */
package com.belrito.base.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import playback.PlayerControlsListener;

public final class PlayerVisibilityListener implements PlayerControlsListener {
    public final PlayerView playerView;
    public final RelativeLayout overlayLayout;
    public final ImageView placeholderImage;
    public final ImageView muteButton;
    public final ImageView fullscreenButton;

    public PlayerVisibilityListener(RelativeLayout overlayLayout, ImageView fullscreenButton, ImageView muteButton, PlayerView playerView, ImageView placeholderImage) {
        this.overlayLayout = overlayLayout;
        this.fullscreenButton = fullscreenButton;
        this.muteButton = muteButton;
        this.playerView = playerView;
        this.placeholderImage = placeholderImage;

    }
    @Override
    public final void onStateChanged(int playbackState, boolean isStartSeek) {
        if (playbackState == Player.STATE_ENDED) {
            overlayLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public final void onControlsToggled(boolean intialState) {
        // On the initial toggle the fullscreen and mute buttons are hidden; later toggles leave
        // them as they are. The overlay, the placeholder and hide-on-touch are applied on every
        // toggle.
        if(intialState) {
            fullscreenButton.setVisibility(View.GONE);
            muteButton.setVisibility(View.GONE);
        }
        playerView.setControllerHideOnTouch(true);
        overlayLayout.setVisibility(View.VISIBLE);
        placeholderImage.setVisibility(View.VISIBLE);
    }
}
