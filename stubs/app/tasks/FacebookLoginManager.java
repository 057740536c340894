/*
 * Stand-in for the Facebook login manager, under the name the app's merged runnable calls:
 * runPending runs the login steps queued while the manager was busy, in order.
 */
package app.tasks;

import java.util.ArrayDeque;

public class FacebookLoginManager {
    public final ArrayDeque<Runnable> pending = new ArrayDeque<>();

    public static void runPending(FacebookLoginManager manager) {
        Runnable step;
        while ((step = manager.pending.poll()) != null) {
            step.run();
        }
    }
}
