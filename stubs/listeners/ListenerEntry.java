// Stand-in for a piece of the media player (ExoPlayer's analytics) that R8 merged into the app,
// under the name the app's merged copy uses: a listener with the player session that owns it.
package listeners;

public class ListenerEntry {
    public Object owner;
}
