// Stand-in for datatransport's time window since the last metrics upload.
package clientmetrics;

public final class UploadWindow {
    public final long startMillis;
    public final long endMillis;

    public UploadWindow(long startMillis, long endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }
}
