// Stand-in for datatransport's priority mapping (the stored number of a priority).
package transportutil;

public final class PriorityCodes {
    private PriorityCodes() {
    }

    public static int toInt(int priority) {
        return priority;
    }
}
