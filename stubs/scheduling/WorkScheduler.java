/*
 * Stand-in for OkHttp's task runner, under the names the app's merged task runnable calls:
 * awaitWorkToRun hands out the next queued work (null when none is left), runWork runs it, and
 * backend.executor is the pool the drain loop moves to after a failure.
 */
package scheduling;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

public class WorkScheduler {
    public static final Logger logger = Logger.getLogger(WorkScheduler.class.getName());
    public final Backend backend = new Backend();
    private final ArrayDeque<Work> ready = new ArrayDeque<>();

    public synchronized void schedule(Work work) {
        ready.add(work);
    }

    public Work awaitWorkToRun() {
        return ready.poll();
    }

    public static void runWork(WorkScheduler scheduler, Work work) {
        work.task.run();
    }

    public static class Backend {
        public final Executor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }

    /** One piece of work and the queue it was put in. */
    public static class Work {
        public final String name;
        public final Runnable task;
        public final String queue;

        public Work(String name, Runnable task, String queue) {
            this.name = name;
            this.task = task;
            this.queue = queue;
        }
    }
}
