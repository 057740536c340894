// Stand-in for datatransport's event store limits.
package eventstore;

public final class EventDatabaseConfig {
    public static final EventDatabaseConfig DEFAULT = new EventDatabaseConfig(10 * 1024 * 1024, 80 * 1024);
    public final long maxStorageSize;
    public final int maxBlobSize;
    /** Events older than this (seven days, in ms) are cleaned up. */
    public final long eventCleanUpAge = 7L * 24 * 60 * 60 * 1000;

    public EventDatabaseConfig(long maxStorageSize, int maxBlobSize) {
        this.maxStorageSize = maxStorageSize;
        this.maxBlobSize = maxBlobSize;
    }
}
