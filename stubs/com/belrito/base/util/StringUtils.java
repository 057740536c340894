/*
 * Stand-in for the Matomo tracker's event (its parameters), under the name R8 merged it as.
 */
package com.belrito.base.util;

import java.util.LinkedHashMap;
import java.util.Map;
import tracker.TrackParam;

public class StringUtils {
    public final Map<String, String> values = new LinkedHashMap<>();

    public void set(TrackParam param, String value) {
        if (value != null) {
            values.put(param.key, value);
        }
    }
}
