/*
 * Stand-in for a Facebook SDK loader's state (R8 name; facebook-core keeps it private): d whether a
 * load runs, b the callbacks told when it is over.
 */
package A0;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public final class j0_2 {
    public static final AtomicBoolean d = new AtomicBoolean(false);
    public static final ConcurrentLinkedQueue<Callback> b = new ConcurrentLinkedQueue<>();

    private j0_2() {
    }

    public interface Callback {
        void a(boolean loaded);
    }
}
