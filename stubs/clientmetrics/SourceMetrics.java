// Stand-in for datatransport's dropped-event counts of one source.
package clientmetrics;

import java.util.List;

public final class SourceMetrics {
    public final String source;
    public final List<Object> dropped;

    public SourceMetrics(String source, List<Object> dropped) {
        this.source = source;
        this.dropped = dropped;
    }
}
