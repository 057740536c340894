/*
 * Stand-in for a media player's extractor, under the name the app's merged task runnable uses:
 * release frees it.
 */
package parsing;

public interface StreamParser {
    void release();
}
