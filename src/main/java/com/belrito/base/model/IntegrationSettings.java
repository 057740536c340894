package com.belrito.base.model;

/** Which integrations are active, and which provider answers searches. */
public final class IntegrationSettings {
    private IntegrationSettings() {
    }

    /**
     * Reads AppConfig on every call; nothing is cached here.
     */
    public static boolean isIntegrationActive(String name) {
        return AppConfig.isIntegrationEnabled(name);
    }

    /**
     * A provider answers searches exactly when its integration is active; there is no separate
     * search flag.
     */
    public static boolean isSearchProvider(String name) {
        return isIntegrationActive(name);
    }

    /** No search integration: the store's own search answers. */
    public static boolean isDefaultSearch() {
        // Only these two names are checked; any other active integration still leaves the default
        // search.
        return !isSearchProvider("searchanise") && !isSearchProvider("boostsearch");
    }
}
