/*
 * Stand-in for an analytics SDK's request builder: one event becomes a request of its own.
 */
package eventqueue;

public class BatchBuilder {
    public static final String TAG = "BatchBuilder";
    public final String url;

    public BatchBuilder(String url) {
        this.url = url;
    }

    public EventBatch createBatch(QueuedEvent event) {
        return event.payload == null ? null : new EventBatch(url, event.payload, 1);
    }
}
