/*
 * Stand-in for the Facebook SDK's crash-shielded task, under the name the app's merged runnable
 * calls: the work it runs.
 */
package app.dispatch;

public interface GuardedTask {
    void execute();
}
