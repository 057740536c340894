/*
 * Stand-in for the Matomo tracker's event helper (not served), under the name the app's order
 * analytics use: the parameters every event it builds starts from.
 */
package ecommerce;

import com.belrito.base.util.StringUtils;

public class TrackerContext {
    public final StringUtils base;

    public TrackerContext(StringUtils base) {
        this.base = base;
    }
}
