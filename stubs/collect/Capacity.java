// Stand-in for Guava's list builder growth rule under the name the app's merged code uses.
package collect;

public final class Capacity {
    private Capacity() {
    }

    /** The old capacity grown by half again (plus one) until it holds minimum. */
    public static int expand(int oldCapacity, int minimum) {
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        return Math.max(capacity, minimum);
    }
}
