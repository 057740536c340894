// Stand-in for the media player's analytics owner reference (ExoPlayer's listener holder), under
// the name the app's merged copy of the player's lambdas uses: owner.state holds the player's
// session listener, its event dispatcher and its analytics collector.
package session;

import app.metrics.UsageKey;
import integration.SessionEvent;
import listeners.Invocable;

import java.util.ArrayList;
import java.util.List;

public class CommonBasketHolder {
    public Owner owner = new Owner();

    public static class Owner {
        public State state = new State();
    }

    public static class State {
        public SessionListener sessionListener;
        public EventDispatcher eventDispatcher = new EventDispatcher();
        public EventCollector eventCollector = new EventCollector();
    }

    public static class EventDispatcher {
        public final List<Object> sent = new ArrayList<>();

        /**
         * Only records the event; ExoPlayer's ListenerSet passes it to every listener.
         */
        public void sendEvent(int eventId, SessionEvent event) {
            sent.add(event);
        }
    }

    public static class EventCollector {
        public final List<Invocable> published = new ArrayList<>();

        public UsageKey createUsageKey() {
            long now = System.currentTimeMillis();
            return new UsageKey(now, null, 0, null, now, null, 0, null, now, now);
        }

        public void publish(UsageKey key, int eventId, Invocable event) {
            published.add(event);
        }
    }
}
