/*
 * Stand-in for an SDK's periodic refresher, under the name the app's merged runnable uses: whether
 * it is on and started, the handler it posts to and the task it runs.
 */
package app.integration;

public final class ScheduledRefresher {
    public boolean enabled;
    public boolean started;
    public Object handler;
    public Object task;
}
