/*
 * Stand-in for a media player's progressive media period, under the name the app's merged runnable
 * uses: its seek map, duration and state, and the listener told of the source's info.
 */
package app.dispatch;

import app.extractor.SeekMap;

public class MediaTimeline {
    public SeekMap seekMap;
    public Object icyHeaders;
    public long durationUs;
    public boolean isLive;
    public boolean lengthKnown;
    public int dataType;
    public boolean prepared;
    public Listener listener;

    public void maybeFinishPrepare() {
        prepared = seekMap != null;
    }

    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
    }
}
