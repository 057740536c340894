/*
 * Stand-in for the Facebook SDK's app event queue state (R8 name; facebook-core keeps it private):
 * a the events not yet sent, c the scheduled flush; d(reason) flushes them: the reason is kept, in
 * order, and a new collection starts.
 */
package h0;

import com.belrito.base.util.SdkManager;

import java.util.ArrayList;
import java.util.List;

public final class h_2 {
    public static SdkManager a = new SdkManager(1);
    public static Object c;
    public static final List<p_2> flushes = new ArrayList<>();

    private h_2() {
    }

    public static synchronized void d(p_2 reason) {
        flushes.add(reason);
        a = new SdkManager(1);
    }
}
