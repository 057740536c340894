/*
 * Stand-in for Room's transaction executor, with the R8-outlined step a: the task runs, then the
 * next queued one is scheduled.
 */
package androidx.room;

import java.util.ArrayDeque;

public class TransactionExecutor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public static void a(Runnable task, TransactionExecutor executor) {
        try {
            task.run();
        } finally {
            // Room hands the next task to its executor instead of running it.
            Runnable next = executor.tasks.poll();
            if (next != null) {
                next.run();
            }
        }
    }
}
