/*
 * Stand-in for an analytics SDK's event store: the queue to send, and the cache of events kept on
 * disk (loaded once). hasPending tells whether anything waits (and may be sent now).
 */
package eventqueue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

public class EventStore {
    public final LinkedBlockingDeque<QueuedEvent> queue = new LinkedBlockingDeque<>();
    public final Cache cache = new Cache();

    public boolean hasPending(boolean canSend) {
        if (!cache.loaded) {
            cache.load();
            cache.loaded = true;
        }
        queue.addAll(cache.events);
        cache.events.clear();
        return canSend && !queue.isEmpty();
    }

    public static class Cache {
        public boolean loaded;
        public final List<QueuedEvent> events = new ArrayList<>();
        public final List<QueuedEvent> stored = new ArrayList<>();

        public void load() {
            events.addAll(stored);
            stored.clear();
        }
    }
}
