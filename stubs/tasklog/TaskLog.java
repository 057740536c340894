/*
 * Stand-in for OkHttp's task-runner logging, under the names the app's merged task runnable calls.
 */
package tasklog;

import java.util.logging.Level;
import scheduling.WorkScheduler;

public final class TaskLog {
    private TaskLog() {
    }

    public static void log(WorkScheduler.Work work, String queue, String message) {
        WorkScheduler.logger.log(Level.FINE, queue + " " + message + ": " + work.name);
    }

    /**
     * Truncates to whole milliseconds; OkHttp rounds and switches among µs, ms and s.
     */
    public static String formatDuration(long nanos) {
        return (nanos / 1_000_000) + " ms";
    }
}
