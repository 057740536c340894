/*
 * Stand-in for an analytics SDK's logger, under the name the app's merged task runnable calls:
 * tag sets the tag the next message (ThreadPool's log calls) goes under.
 */
package logging;

public final class Logger {
    public static String currentTag = "Analytics";

    private Logger() {
    }

    public static void tag(String tag) {
        currentTag = tag;
    }

    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
