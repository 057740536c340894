/*
 * Stand-in for an SDK's availability check request, under the name the app's merged runnable
 * calls: the target asked about (a class name) and the callback told whether it is there.
 */
package app.tasks;

public class AvailabilityCheck {
    public final Object target;
    public final Callback callback;

    public AvailabilityCheck(Object target, Callback callback) {
        this.target = target;
        this.callback = callback;
    }

    public interface Callback {
        void onResult(boolean available);
    }
}
