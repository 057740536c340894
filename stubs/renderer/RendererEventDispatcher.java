// Stand-in for a piece of the media player (ExoPlayer's analytics) that R8 merged into the app,
// under the name the app's merged copy uses: the dispatcher of a renderer's events to the player.
package renderer;

import player.PlayerSession;

public class RendererEventDispatcher {
    public Listener listener;

    public static class Listener {
        public PlayerSession player;
    }
}
