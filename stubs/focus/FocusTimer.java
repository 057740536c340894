/*
 * Stand-in for the barcode scanner's auto-focus timer: how often focusing is asked for.
 */
package focus;

public final class FocusTimer {
    public long intervalMillis = 2000;
    public boolean running;
}
