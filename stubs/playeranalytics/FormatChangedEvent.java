// Stand-in for a piece of the media player (ExoPlayer's analytics) that R8 merged into the app,
// under the name the app's merged copy uses: the input-format-changed analytics event.
package playeranalytics;

import decoder.DecoderReuseInfo;
import player.TrackFormat;

public class FormatChangedEvent {
    public final long eventTime;
    public final TrackFormat format;
    public final DecoderReuseInfo reuseInfo;

    public FormatChangedEvent(long eventTime, TrackFormat format, DecoderReuseInfo reuseInfo) {
        this.eventTime = eventTime;
        this.format = format;
        this.reuseInfo = reuseInfo;
    }
}
