/*
 * Stand-in for an analytics SDK's HTTP settings: the timeout and whether bodies are gzipped.
 */
package eventqueue;

public class EventDelivery {
    public static final String TAG = "EventDelivery";
    public long timeoutMillis = 10_000;
    public boolean gzipEnabled;
}
