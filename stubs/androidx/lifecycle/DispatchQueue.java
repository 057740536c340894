/*
 * Stand-in for lifecycle-runtime-ktx's dispatch queue (not in the build), with the R8-outlined
 * step a: a runnable queued and run unless the queue is paused.
 */
package androidx.lifecycle;

import java.util.ArrayDeque;

public class DispatchQueue {
    public boolean paused;
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    public static void a(DispatchQueue dispatchQueue, Runnable runnable) {
        dispatchQueue.queue.add(runnable);
        while (!dispatchQueue.paused && !dispatchQueue.queue.isEmpty()) {
            dispatchQueue.queue.poll().run();
        }
    }
}
