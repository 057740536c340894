// Stand-in for datatransport's global metrics (its storage use).
package clientmetrics;

public final class UsageSummary {
    public final StorageUsage storage;

    public UsageSummary(StorageUsage storage) {
        this.storage = storage;
    }
}
