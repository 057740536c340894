// Stand-in for datatransport's persisted event: its row id, backend and event.
package eventstore;

import transport.BackendDestination;
import transport.OutgoingEvent;

public final class StoredEvent {
    public final long id;
    public final BackendDestination backend;
    public final OutgoingEvent event;

    public StoredEvent(long id, BackendDestination backend, OutgoingEvent event) {
        this.id = id;
        this.backend = backend;
        this.event = event;
    }
}
