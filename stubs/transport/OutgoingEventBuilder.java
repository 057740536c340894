// Stand-in for datatransport's event builder.
package transport;

import java.util.Map;

public final class OutgoingEventBuilder {
    public String transportName;
    public long eventMillis;
    public long uptimeMillis;
    public EventPayload payload;
    public Integer code;
    public Map<String, String> metadata;

    /**
     * Builds with no checks, unlike datatransport, which throws when a required field is unset.
     */
    public OutgoingEvent build() {
        return new OutgoingEvent(transportName, eventMillis, uptimeMillis, payload, code, metadata);
    }
}
