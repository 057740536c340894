package com.belrito.base.model;

import com.belrito.BelritoApplication;
import com.belrito.base.service.BasketService;
import com.belrito.base.service.CallbackWrapper;

import graphql.ResponseNode;
import storefront.CartLine;

import java.util.ArrayList;
import java.util.HashMap;

import q4.c1_2;

/**
 * The store's app configuration: the integrations (features) and modules turned on for it, with
 * their settings, and the store choices. Filled from the store's initial data when the app starts.
 */
public final class AppConfig {
    /** Enabled integrations by name, each with its settings. */
    public static final HashMap<String, HashMap<String, String>> integrations = new HashMap<>();
    /** Enabled modules by name, each with its settings. */
    public static final HashMap<String, HashMap<String, String>> modules = new HashMap<>();
    public static boolean multiStore;
    public static String shopneyCurrency;
    public static final ArrayList<LanguageOption> languageOptions = new ArrayList<>();
    /** The product metafields (namespace and key) the product query asks for. */
    public static final ArrayList<c1_2> metafieldIdentifiers = new ArrayList<>();
    /** The theme's colours (#RRGGBB): accents, buttons and the text on buttons. */
    public static String themeColor = "#222222";
    public static String buttonColor = "#222222";
    public static String buttonTextColor = "#FFFFFF";

    /** The size charts of the initial-data config: each for a product type, with its title, image and page. */
    public static final java.util.List<java.util.Map<String, Object>> sizeCharts = new ArrayList<>();

    private AppConfig() {
    }

    /** The Facebook app id of the "facebook" integration. */
    public static String getFacebookAppId() {
        // Null when the integration is off or has no appId.
        return getIntegrationValue("facebook", "appId");
    }

    /** The size chart for the product's type, or null when none is configured. */
    public static sizechart.SizeChartInfo getSizeChart(Product product) {
        // The first chart whose productType equals the product's type wins. Charts without a
        // productType never match.
        for (java.util.Map<String, Object> chart : sizeCharts) {
            if (chart.get("productType") != null && chart.get("productType").equals(product.getProductType())) {
                sizechart.SizeChartInfo info = new sizechart.SizeChartInfo();
                info.title = (String) chart.get("title");
                info.imageUrl = (String) chart.get("imageUrl");
                // The page address is https, then the shop's domain, then /pages/, then the
                // chart's pageHandle.
                info.url = "https://" + data.ProductQueries.getShopInfo(io.realm.Realm.getDefaultInstance()).getDomain()
                        + "/pages/" + chart.get("pageHandle");
                return info;
            }
        }
        return null;
    }

    /** The "rebuy" integration's widget settings, or null when it is off. */
    public static RecommendationConfig getRebuyConfig() {
        // A new config is built from the integration's settings on each call.
        return isIntegrationEnabled("rebuy") ? new RecommendationConfig(integrations.get("rebuy")) : null;
    }

    /** The "nosto" integration's placement settings, or null when it is off. */
    public static RecommendationConfig getNostoConfig() {
        return isIntegrationEnabled("nosto") ? new RecommendationConfig(integrations.get("nosto")) : null;
    }

    public static boolean isIntegrationEnabled(String name) {
        // Enabled means the name is present in the map; its settings are not looked at.
        return integrations.containsKey(name);
    }

    public static boolean isKlaviyoEnabled() {
        return isIntegrationEnabled("klaviyo");
    }

    public static boolean isBranchEnabled() {
        return isIntegrationEnabled("branch");
    }

    public static boolean isFacebookEnabled() {
        return isIntegrationEnabled("facebook");
    }

    public static String getIntegrationValue(String name, String key) {
        HashMap<String, String> settings = integrations.get(name);
        // Null for an integration that is off, or for a key it lacks.
        return settings == null ? null : settings.get(key);
    }

    public static boolean isModuleEnabled(String name) {
        return modules.containsKey(name);
    }

    /** Whether product list answers are kept to hand to the next screen ("responseCaching" module). */
    public static boolean isResponseCachingEnabled() {
        return isModuleEnabled("responseCaching");
    }

    public static String getModuleSetting(String name, String key) {
        HashMap<String, String> settings = modules.get(name);
        return settings == null ? null : settings.get(key);
    }

    public static boolean isMultiStore() {
        return multiStore;
    }

    /** The currency the shop's own currency feature shows: the shopper's pick, else the "shopneymc" integration's. */
    public static String getShopneyCurrency() {
        // Null when neither the shopper nor the integration gives a currency.
        return shopneyCurrency != null ? shopneyCurrency : getIntegrationValue("shopneymc", "currency");
    }

    public static ArrayList<LanguageOption> getLanguageOptions() {
        return languageOptions;
    }

    /** The id of the Route shipping-protection product ("route" integration's productId). */
    public static String getRouteProductId() {
        return getIntegrationValue("route", "productId");
    }

    /** The Route protection variant the shopper keeps in the cart ("routeVariantId" preference), or null. */
    public static String getSelectedRouteVariantId() {
        return BelritoApplication.instance.preferences.getString("routeVariantId", null);
    }

    /** Adds the Route protection variant to the cart and keeps it as the shopper's choice. */
    public static void addRouteProtection(CallbackWrapper callback, String variantId) {
        // The choice is saved before the add is requested, so it stays even if the add fails.
        BelritoApplication.instance.preferences.edit().putString("routeVariantId", variantId).apply();
        BasketService.addToCart(callback, variantId, 1);
    }

    /** Takes the Route protection variant out of the cart and forgets the shopper's choice. */
    public static void removeRouteProtection(CallbackWrapper callback, String variantId) {
        // The choice is forgotten first, whether or not a matching line is found.
        BelritoApplication.instance.preferences.edit().remove("routeVariantId").apply();
        for (Object line : BelritoApplication.getCartLines()) {
            CartLine cartLine = (CartLine) line;
            // Only the first line holding the variant is removed, and its result goes to the
            // callback.
            if (variantId.equals(((ResponseNode) cartLine.getMerchandise()).getId().value)) {
                BasketService.removeItem(callback, cartLine.getId().value, null);
                return;
            }
        }
        // With no such line, the callback is told of success with no results.
        callback.onResult(new Object[0], true);
    }
}
