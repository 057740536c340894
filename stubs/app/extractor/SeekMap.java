/*
 * Stand-in for a media player's seek map, under the name the app's merged runnable uses.
 */
package app.extractor;

public interface SeekMap {
    long getDurationUs();

    boolean isSeekable();
}
