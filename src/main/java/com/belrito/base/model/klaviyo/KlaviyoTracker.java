package com.belrito.base.model.klaviyo;

import com.belrito.base.model.Order;
import com.belrito.base.model.OrderLineItem;
import com.klaviyo.analytics.Klaviyo;
import com.klaviyo.analytics.model.EventKey;

import java.util.ArrayList;
import java.util.Map;

/** Sends the app's named events with their properties to Klaviyo. */
public final class KlaviyoTracker {
    private KlaviyoTracker() {
    }

    public static void track(String name, Map<? extends EventKey, Object> properties) {
        // The unchecked cast lets maps keyed by an EventKey subtype, such as CUSTOM keys, pass as
        // they are; no value goes with the event.
        Klaviyo.createEvent(name, (Map<EventKey, Object>) properties, null);
    }

    public static void trackWithValue(String name, Map<EventKey, Object> properties, double value) {
        // Same as track, but the event also carries this number as its value.
        Klaviyo.createEvent(name, properties, value);
    }

    /** The variant ids of the order's lines, in order. */
    public static ArrayList<String> getOrderItemIds(Order order) {
        // Built in line order, like getOrderItemTitles, so id i and title i belong to the same
        // line.
        ArrayList<String> ids = new ArrayList<>();
        for (OrderLineItem line : order.getOrderLineItems()) {
            ids.add(line.getVariantId());
        }
        return ids;
    }

    /** The titles of the order's lines, in order. */
    public static ArrayList<String> getOrderItemTitles(Order order) {
        ArrayList<String> titles = new ArrayList<>();
        for (OrderLineItem line : order.getOrderLineItems()) {
            titles.add(line.getTitle());
        }
        return titles;
    }

    /** A collection's product list viewed, when Klaviyo is on. */
    public static void trackCollectionViewed(String collectionId, String collectionName) {
        // With Klaviyo off in the app config, no map is built and nothing is sent.
        if (com.belrito.base.model.AppConfig.isKlaviyoEnabled()) {
            Map<EventKey, Object> properties = new java.util.HashMap<>();
            properties.put(new EventKey.CUSTOM("collection_id"), collectionId);
            properties.put(new EventKey.CUSTOM("collection_name"), collectionName);
            track("Viewed Collection", properties);
        }
    }
}
