package com.belrito.base.util;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * The one place every server address of the app comes from: the Storefront endpoint and token,
 * the backend base path, and the third-party URLs the code names (Rebuy, Kiwi, Shopify's customer
 * account and OAuth hosts, image CDN ...), which go through resolve(). Tests and the start point
 * them all at a local server with pointAt(); otherwise they are the real addresses. Requests the
 * code makes through URL connections (Volley, image loading) are resolved the same way.
 */
public final class ServerSettings {
    public static String shopDomain = "belrito-demo.myshopify.com";
    public static String storefrontApiVersion = "2025-04";
    public static String storefrontToken = "storefront-token-demo";
    public static String apiBasePath = "https://api.belrito.example";
    /** Held as a system property so that every class loader of a test run sees the same server. */
    private static final String LOCAL = "belrito.localServer";
    /**
     * Set once, because the JVM accepts a URL stream handler factory only once per run.
     */
    private static boolean handlerInstalled;

    private ServerSettings() {
    }

    /** Sends every https://host/... request to {localBase}/host/... (localBase: http://127.0.0.1:port). */
    public static synchronized void pointAt(String localBase) {
        // Set before the handler is installed, so its first request already resolves; calling
        // again repoints every later request.
        System.setProperty(LOCAL, localBase);
        if (!handlerInstalled) {
            handlerInstalled = true;
            try {
                // Only https is wrapped; returning null for other protocols keeps the default
                // handler.
                URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL url) throws IOException {
                        // The resolved address is plain http, which the default handler opens, so
                        // this handler is not entered again.
                        return new URL(resolve(url.toString())).openConnection();
                    }
                });
            } catch (Error alreadySet) {
                // another loader of this class installed it: it reads the same property
            }
        }
    }

    /** The address to call for a URL the code names: itself, or its copy on the local server. */
    public static String resolve(String url) {
        String local = System.getProperty(LOCAL);
        // With no local server set, or for a null or non-https address, the address is returned
        // unchanged.
        if (local == null || url == null || !url.startsWith("https://")) {
            return url;
        }
        return local + "/" + url.substring("https://".length());
    }

    public static String storefrontUrl() {
        // Resolved like any other address, so tests reach the local copy of the Storefront
        // endpoint.
        return resolve("https://" + shopDomain + "/api/" + storefrontApiVersion + "/graphql.json");
    }

    public static String backendBasePath() {
        return resolve(apiBasePath);
    }
}
