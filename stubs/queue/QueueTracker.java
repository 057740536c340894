// Stand-in for a piece of the media player (ExoPlayer's analytics) that R8 merged into the app,
// under the name the app's merged copy uses: the analytics collector's queue of media periods.
package queue;

import app.dispatch.MediaPeriodKey;
import collect.PeriodList;
import player.PeriodInfo;
import player.PlayerSession;

public class QueueTracker {
    public PeriodList periods = new PeriodList();
    public MediaPeriodKey currentPeriod;
    public MediaPeriodKey readingPeriod;
    public MediaPeriodKey playingPeriod;
    public PeriodInfo timeline;

    /** The period playing now: the current one of the list, else the list's first. */
    public static MediaPeriodKey resolvePeriod(PlayerSession player, PeriodList periods, MediaPeriodKey current, PeriodInfo timeline) {
        if (current != null) {
            return current;
        }
        return periods == null || periods.isEmpty() ? null : (MediaPeriodKey) periods.get(0);
    }

    public void update(PeriodInfo timeline) {
        this.timeline = timeline;
    }
}
