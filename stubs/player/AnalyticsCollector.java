// Stand-in for a piece of the media player (ExoPlayer's analytics) that R8 merged into the app,
// under the name the app's merged copy uses: the player's analytics collector (also the listener of
// DRM errors): the events it was sent and its media period queue.
package player;

import app.dispatch.MediaLoadInfo;
import app.dispatch.MediaPeriodKey;
import queue.QueueTracker;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsCollector {
    public final PlayerSession player;
    public final QueueTracker queueTracker = new QueueTracker();
    public final List<Object> events = new ArrayList<>();

    public AnalyticsCollector(PlayerSession player) {
        this.player = player;
    }

    public long currentEventTime() {
        return System.currentTimeMillis();
    }

    /**
     * Drops the time and id; ExoPlayer's collector keeps both and notifies listeners.
     */
    public void sendEvent(long eventTime, int eventId, Object event) {
        events.add(event);
    }

    public void dispatchEvent(Integer windowIndex, MediaPeriodKey periodKey, MediaLoadInfo loadInfo) {
        events.add(loadInfo);
    }

    /** A DRM session's error, as the listener of DRM events. */
    public void onDrmError(Integer windowIndex, MediaPeriodKey periodKey, Exception error) {
        events.add(error);
    }
}
