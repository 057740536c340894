// Stand-in for a piece of the media player (ExoPlayer's analytics) that R8 merged into the app,
// under the name the app's merged copy uses: the window and period a media event came from.
package events;

public class EventSource {
    public int windowIndex;
    public Object periodKey;
}
