/*
 * Stand-in for a media player's event (a flag and its source), under the name the app's merged
 * runnable uses.
 */
package app.integration;

public final class FlagEvent {
    public final boolean value;
    public final int source;

    public FlagEvent(boolean value, int source) {
        this.value = value;
        this.source = source;
    }
}
