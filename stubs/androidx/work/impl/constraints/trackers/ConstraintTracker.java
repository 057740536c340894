// Stand-in for WorkManager's ConstraintTracker: a() hands the tracked state to the listeners.
package androidx.work.impl.constraints.trackers;

import java.util.ArrayList;
import java.util.List;

public class ConstraintTracker<T> {
    public T state;
    public final List<Object> delivered = new ArrayList<>();

    public static void a(List<?> listeners, ConstraintTracker<?> tracker) {
        for (Object listener : listeners) {
            // Only records the listeners; WorkManager's tracker calls each with the state.
            tracker.delivered.add(listener);
        }
    }
}
