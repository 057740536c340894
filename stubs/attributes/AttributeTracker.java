/*
 * Stand-in for a user-engagement SDK's tracker (not served), under the name the app's code uses:
 * named events and user attributes, kept in order so a run can see what reached it.
 */
package attributes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AttributeTracker {
    public static final List<String> events = new ArrayList<>();
    public static final Map<String, String> attributes = new LinkedHashMap<>();

    private AttributeTracker() {
    }

    public static void trackEvent(String name) {
        events.add(name);
    }

    public static void setAttribute(String key, String value) {
        attributes.put(key, value);
    }
}
