/*
 * Stand-in for a messaging SDK's user tags (not served), under the name the app's code uses: the
 * tags set, kept so a run can see them.
 */
package usertags;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TagTracker {
    public static final Map<String, String> tags = new LinkedHashMap<>();

    private TagTracker() {
    }

    public static void setTag(String key, String value) {
        tags.put(key, value);
    }
}
