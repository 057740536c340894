/*
 * Stand-in for an analytics SDK's queued event: its JSON payload.
 */
package eventqueue;

import org.json.JSONObject;

public class QueuedEvent {
    public final JSONObject payload;

    public QueuedEvent(JSONObject payload) {
        this.payload = payload;
    }

    @Override
    public String toString() {
        return payload.toString();
    }
}
