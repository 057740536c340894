package com.belrito.base.util;

/**
 * The one place every server address of the app comes from: the Storefront endpoint and token,
 * the backend base path, and the third-party URLs the code names (Rebuy, Shopify's customer
 * account and OAuth hosts ...), which go through resolve(). Tests and the start point them all
 * at a local server with pointAt(); otherwise they are the real addresses.
 */
public final class ServerSettings {
    public static String shopDomain = "belrito-demo.myshopify.com";
    public static String storefrontApiVersion = "2025-04";
    public static String storefrontToken = "storefront-token-demo";
    public static String apiBasePath = "https://api.belrito.example";
    /** When set (http://127.0.0.1:port), every https://host/... address becomes {local}/host/... */
    private static String local;

    private ServerSettings() {
    }

    public static void pointAt(String localBase) {
        local = localBase;
    }

    /** The address to call for a URL the code names: itself, or its copy on the local server. */
    public static String resolve(String url) {
        if (local == null || url == null || !url.matches("https?://.*")) {
            return url;
        }
        return local + "/" + url.substring(url.indexOf("://") + 3);
    }

    public static String storefrontUrl() {
        return resolve("https://" + shopDomain + "/api/" + storefrontApiVersion + "/graphql.json");
    }

    public static String backendBasePath() {
        return resolve(apiBasePath);
    }
}
