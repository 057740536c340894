// Stand-in for datatransport's client metrics report.
package clientmetrics;

import java.util.List;

public final class MetricsReport {
    public final UploadWindow window;
    public final List<Object> sources;
    public final UsageSummary usage;
    public final String namespace;

    public MetricsReport(UploadWindow window, List<Object> sources, UsageSummary usage, String namespace) {
        this.window = window;
        this.sources = sources;
        this.usage = usage;
        this.namespace = namespace;
    }
}
