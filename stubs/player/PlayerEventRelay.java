// Stand-in for a piece of the media player (ExoPlayer's analytics) that R8 merged into the app,
// under the name the app's merged copy uses: the relay of the player's events to its analytics collector.
package player;

public class PlayerEventRelay {
    public AnalyticsCollector analyticsCollector;
}
