/*
 * Stand-in for the media player (ExoPlayer) of a product video page, under the name and the
 * members the app's merged code calls: seek(command, position), play-when-ready, playback state,
 * volume, release. It plays nothing: it keeps the state it is given.
 */
package app.integration;

public class VideoPlayerHolder {
    public static final int STATE_IDLE = 1;
    public static final int STATE_READY = 3;

    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private long position;
    private float volume = 1f;

    public void seek(int command, long positionMs) {
        position = positionMs;
    }

    public long getCurrentPosition() {
        return position;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void release() {
        playWhenReady = false;
        playbackState = STATE_IDLE;
    }
}
