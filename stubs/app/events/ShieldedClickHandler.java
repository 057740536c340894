/*
 * Stand-in for the Facebook SDK's crash-shielded click handler, under the name the app's merged
 * click listener calls: the click's own work.
 */
package app.events;

public interface ShieldedClickHandler {
    void handleClick();
}
