/*
 * Stand-in for the Klaviyo SDK (not served): keeps each event it is sent (its metric name,
 * properties and value) so a run can see it.
 */
package com.klaviyo.analytics;

import com.klaviyo.analytics.model.EventKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Klaviyo {
    public static final List<Object[]> createdEvents = new ArrayList<>();

    private Klaviyo() {
    }

    /**
     * This only records the event; the Klaviyo SDK would send it.
     */
    public static void createEvent(String metric, Map<EventKey, Object> properties, Double value) {
        createdEvents.add(new Object[] {metric, properties, value});
    }
}
