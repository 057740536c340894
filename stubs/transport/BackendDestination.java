// Stand-in for datatransport's transport context: the backend, the priority and its extras.
package transport;

public final class BackendDestination implements DestinationContext {
    public final String backendName;
    public final int priority;
    public final byte[] extras;

    public BackendDestination(String backendName, int priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }
}
