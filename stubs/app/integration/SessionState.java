/*
 * Stand-in for a media player's state, under the name the app's merged runnable uses: the toggle
 * it keeps and the listeners its events go to (kept in order here).
 */
package app.integration;

import java.util.ArrayList;
import java.util.List;

public final class SessionState {
    public boolean toggleState;
    public final Listeners listeners = new Listeners();

    public static final class Listeners {
        public final List<Object[]> sent = new ArrayList<>();

        public void sendEvent(int eventId, Object event) {
            // Only records the event; ExoPlayer's listener set calls each listener.
            sent.add(new Object[] {eventId, event});
        }
    }
}
