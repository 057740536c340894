package events;

import com.belrito.base.model.Media;

/** Asks the product page to play a video of its media pager full screen, from a position (ms). */
public final class VideoFullscreenEvent {
    public final Media media;
    /**
     * Milliseconds from the start of the video where full-screen playback begins.
     */
    public final long position;

    public VideoFullscreenEvent(Media media, long position) {
        this.media = media;
        this.position = position;
    }
}
