package com.belrito.base.util;

import java.util.EnumMap;

/** The parameters the internal tracker sends with every event of a visit (variant 2: visit params). */
public class TrackingParams {
    public final int variant;
    public final EnumMap<t7.b, String> values = new EnumMap<>(t7.b.class);

    public TrackingParams(int variant) {
        this.variant = variant;
    }

    public void set(t7.b param, String value) {
        // Setting a parameter again replaces its value; values iterate in the enum's order.
        values.put(param, value);
    }
}
