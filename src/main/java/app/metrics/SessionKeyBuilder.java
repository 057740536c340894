package app.metrics;

import dispatch.ShopUtils;

import integration.Endpoint;

import java.util.HashMap;

/**
 * Gives each media period its playback session key. A period keeps the key it was first given.
 */
public final class SessionKeyBuilder {

    private final HashMap<ShopUtils, String> keys = new HashMap<>();

    public String buildKey(Endpoint timeline, ShopUtils period) {
        String key = keys.get(period);
        if (key == null) {
            // Periods are numbered in first-seen order: the first gets session-0 and the second
            // session-1. A period is matched through its equals and hashCode.
            key = "session-" + keys.size();
            keys.put(period, key);
        }
        return key;
    }
}
