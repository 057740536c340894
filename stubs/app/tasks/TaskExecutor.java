/*
 * Stand-in for the Facebook SDK's work queue, under the name the app's merged runnable uses:
 * nodes in a ring, remove takes one off once its callback has run.
 */
package app.tasks;

public class TaskExecutor {
    public CallbackNode head;
    public int running;

    public synchronized void remove(CallbackNode node) {
        head = node.remove(head);
        running--;
    }
}
