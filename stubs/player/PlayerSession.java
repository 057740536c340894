// Stand-in for a piece of the media player (ExoPlayer's analytics) that R8 merged into the app,
// under the name the app's merged copy uses: the player, with its analytics collector and timeline.
package player;

public class PlayerSession {
    public AnalyticsCollector analyticsCollector = new AnalyticsCollector(this);
    public PeriodInfo timeline = new PeriodInfo();

    public PeriodInfo getTimeline() {
        return timeline;
    }
}
