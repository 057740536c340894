/*
 * Stand-in for the name and the members under which the app's merged code calls ExoPlayer's player
 * (R8's names of its position a1(), duration H0(), seeks n1(command, position) and seek(command,
 * position), play-when-ready f0(play)). It keeps those names and hands every call to the served
 * ExoPlayer it wraps; as a forwarding player the served PlayerView shows it.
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

    public void n1(int command, long positionMs) {
        seekTo(positionMs);
    }

    public long a1() {
        return getCurrentPosition();
    }

    public long H0() {
        return getDuration();
    }

    public void f0(boolean playWhenReady) {
        setPlayWhenReady(playWhenReady);
    }
}
