/*
 * Stand-in for an analytics SDK's send loop state: the store, the request builder and HTTP
 * settings, the flush interval, the retry count and whether the loop runs; canSend tells whether
 * sending is allowed now.
 */
package eventqueue;

import java.util.concurrent.Semaphore;

public class EventQueueProcessor {
    public static final String TAG = "EventQueueProcessor";
    public final EventStore eventStore = new EventStore();
    public final BatchBuilder batchBuilder;
    public final Object delivery = new EventDelivery();
    public final Semaphore semaphore = new Semaphore(0);
    public final Object lock = new Object();
    public long flushInterval = 1000;
    public int retryCount;
    public boolean running;
    public boolean enabled = true;

    public EventQueueProcessor(String url) {
        this.batchBuilder = new BatchBuilder(url);
    }

    public static boolean canSend(EventQueueProcessor processor) {
        return processor.enabled;
    }
}
