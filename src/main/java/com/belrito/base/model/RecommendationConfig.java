package com.belrito.base.model;

import java.util.Map;

/**
 * The settings of a recommendation integration: Rebuy's widget type, custom widget id and limit;
 * Nosto's placement ("SLOT|id", "CUSTOM"), limit and custom URL.
 */
public class RecommendationConfig {
    private final Map<String, String> values;

    /**
     * Keeps the given map, not a copy. A null map makes every getter throw.
     */
    public RecommendationConfig(Map<String, String> values) {
        this.values = values;
    }

    public String getType() {
        return values.get("type");
    }

    public String getCustomId() {
        return values.get("customId");
    }

    /**
     * Returned as text, e.g. "4", and the caller parses it. Any missing key makes its getter
     * return null.
     */
    public String getLimit() {
        return values.get("limit");
    }

    public String getPlacement() {
        return values.get("placement");
    }

    public String getCustomUrl() {
        return values.get("customUrl");
    }
}
