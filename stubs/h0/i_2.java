/*
 * Stand-in for the Facebook SDK's app event store (R8 name; its collection type is the app's
 * merged SdkManager): q keeps a collection of unsent events, in order.
 */
package h0;

import com.belrito.base.util.SdkManager;

import java.util.ArrayList;
import java.util.List;

public final class i_2 {
    public static final List<SdkManager> persisted = new ArrayList<>();

    private i_2() {
    }

    public static synchronized void q(SdkManager events) {
        persisted.add(events);
    }
}
