// Stand-in for datatransport's storage use: bytes used of the maximum.
package clientmetrics;

public final class StorageUsage {
    public final long usedBytes;
    public final long maxBytes;

    public StorageUsage(long usedBytes, long maxBytes) {
        this.usedBytes = usedBytes;
        this.maxBytes = maxBytes;
    }
}
