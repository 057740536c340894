/*
 * Stand-in for datatransport's scheduler, under the names the app's merged callback uses: its
 * event store and the work scheduler that uploads a destination's events later. Its uploader and
 * work initializer, which hold the same two, are pointed here too.
 */
package scheduling;

import transport.DestinationContext;
import java.util.ArrayList;
import java.util.List;

public class EventScheduler {
    public final Object eventStore;
    public final Work workScheduler = new Work();

    public EventScheduler(Object eventStore) {
        this.eventStore = eventStore;
    }

    public static class Work {
        public final List<Object[]> scheduled = new ArrayList<>();

        public void schedule(DestinationContext destination, int attempt, boolean force) {
            scheduled.add(new Object[] {destination, attempt, force});
        }
    }
}
