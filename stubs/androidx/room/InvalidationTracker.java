/*
 * Stand-in for Room's invalidation tracker (Room is not in the build), with its internal step run
 * when the auto-closed database closes: the tracker must set itself up again on the next open.
 */
package androidx.room;

public class InvalidationTracker {
    public boolean initialized = true;

    public void onAutoCloseCallback$room_runtime_release() {
        synchronized (this) {
            initialized = false;
        }
    }
}
