/*
 * Stand-in for the name and the member under which the app's merged code calls ExoPlayer's player
 * (R8's name of its seek, seek(command, position)). It keeps that name and hands every call to the
 * served ExoPlayer it wraps; as a forwarding player the served PlayerView shows it.
 */
package app.integration;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ForwardingPlayer;
import com.google.android.exoplayer2.MediaItem;

public class VideoPlayerHolder extends ForwardingPlayer {
    /** A player of the video at this address, prepared and paused. */
    public VideoPlayerHolder(Context context, String url) {
        super(new ExoPlayer.Builder(context).build());
        setMediaItem(MediaItem.fromUri(url));
        prepare();
    }

    public void seek(int command, long positionMs) {
        seekTo(positionMs);
    }
}
