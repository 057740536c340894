// Stand-in for datatransport's event: transport name, times, payload, optional code and metadata.
package transport;

import java.util.Map;

public final class OutgoingEvent {
    public final String transportName;
    public final long eventMillis;
    public final long uptimeMillis;
    public final EventPayload payload;
    public final Integer code;
    public final Map<String, String> metadata;

    OutgoingEvent(String transportName, long eventMillis, long uptimeMillis, EventPayload payload, Integer code, Map<String, String> metadata) {
        this.transportName = transportName;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.payload = payload;
        this.code = code;
        this.metadata = metadata;
    }
}
