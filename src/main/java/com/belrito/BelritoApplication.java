package com.belrito;

import android.app.Application;
import android.content.SharedPreferences;

import com.belrito.base.model.CurrencyInfo;
import com.belrito.base.model.Customer;
import com.belrito.base.model.ShopSettings;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.ServerSettings;
import com.shopify.buy3.GraphClient;

import data.ProductQueries;

import io.realm.Realm;

import io.swagger.client.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;

import cart.CartData;

/** The app: its preferences and the state its screens share while it runs. */
public class BelritoApplication extends Application {
    /**
     * Set in onCreate. The static helpers read it, so they fail before the application is created.
     */
    public static BelritoApplication instance;
    /** The lines of the shopper's basket. */
    private static final ArrayList cartLines = new ArrayList();

    public SharedPreferences preferences;
    /** Set when the side menu must be read again when the main screen comes back. */
    public boolean menuNeedsRefresh;
    /** Whether the store sells in several currencies. */
    public boolean currencyEnabled;
    /** The currencies the shopper can pick from, when the store sells in several. */
    public java.util.List currencies;
    public final ArrayList cachedItems = new ArrayList();
    /** The countdown banners of the store's categories. */
    public final ArrayList countdowns = new ArrayList();
    /** The products the shopper opened, the latest last. */
    public ArrayList<Object> viewedProducts = new ArrayList<>();
    /** The currency the shopper picked, when the store sells in several. */
    public CurrencyInfo selectedCurrency;
    /** The shopper's Storefront cart as last answered (its lines are getCartLines()), or null. */
    public CartData currentCart;
    /** The signed-in customer, or null. */
    public Customer customer;
    /** The path of the link the app was opened with, until the screen it names is shown. */
    public String pendingLaunchUrl;
    /** The store's categories from the initial-data config (CategoryDto). */
    public ArrayList categoryList = new ArrayList();
    /** The languages the shop is translated into. */
    public ArrayList<String> shopLocales;
    /** Discount codes of the home showcases, each to its discount id. */
    public HashMap<String, String> discountCodes;
    /** The countdown banners of the home showcases that link to a category. */
    public ArrayList<com.belrito.base.model.ShowcaseCountdownAction> countdownActions;
    /** The general settings of the initial-data config. */
    public java.util.Map<String, Object> generalConfig;
    /** Titles the app gives collections in place of the store's, by collection id. */
    public HashMap<String, String> collectionSettings = new HashMap<>();
    /** The countries the shop sells to, and the shopper's. */
    public ArrayList availableCountries;
    public Object currentCountry;
    /** Ids of items whose loading waits for the start-up to finish. */
    public final ArrayList<String> pendingIds = new ArrayList<>();

    /** The push notification that opened the app: its id and its group's id. */
    public String pushId;
    public String pushGroupId;
    /** The review sort options (key and title). */
    public ArrayList reviewSorts;
    /** The Customer Account API's settings, when the store signs customers in through it. */
    public Object customerConfig;
    /** How the shopper's order is delivered: 0 shipped to an address, 1 picked up. */
    public int checkoutMode;
    /** The Places session of the shipping form's address suggestions and the look-up of the one picked. */
    public com.google.android.libraries.places.api.model.AutocompleteSessionToken autocompleteSessionToken;
    private GraphClient graphClient;
    private String graphClientAddress;
    private ApiClient apiClient;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = getSharedPreferences("belrito", MODE_PRIVATE);
    }

    public ShopSettings getShopSettings() {
        // This reads the default Realm on every call and is never cached.
        return ProductQueries.getShopSettings(Realm.getDefaultInstance());
    }

    /** Keeps the gift card code the shopper entered for checkout. */
    public void setGiftCardCode(String code) {
        // apply writes in the background, but a read right after sees the new code.
        preferences.edit().putString("giftCardCode", code).apply();
    }

    /** Adds the discount code to the shopper's codes ("discountCodeList"), or makes it the only one. */
    public void setDiscountCode(String code, boolean replace) {
        // A copy is edited because the set getStringSet returns must not be changed. With replace
        // the stored codes are dropped. A code already present stays once.
        java.util.Set<String> codes = new java.util.HashSet<>(replace ? new java.util.HashSet<>()
                : preferences.getStringSet("discountCodeList", new java.util.HashSet<>()));
        codes.add(code);
        preferences.edit().putStringSet("discountCodeList", codes).apply();
    }

    public static ArrayList getCartLines() {
        return cartLines;
    }

    /** The shopper's cart lines as a Storefront CartInput, to create the cart again; null without lines. */
    public static String getCartInput() {
        // No lines gives null, not an empty input.
        if (cartLines.isEmpty()) {
            return null;
        }
        // For example, two lines give
        // {lines:[{merchandiseId:"a",quantity:1},{merchandiseId:"b",quantity:2},]}. GraphQL
        // ignores commas, so the trailing one is harmless. Every line must be a
        // storefront.CartLine, or the cast throws.
        StringBuilder input = new StringBuilder("{lines:[");
        for (Object line : cartLines) {
            storefront.CartLine cartLine = (storefront.CartLine) line;
            input.append("{merchandiseId:\"").append(((graphql.ResponseNode) cartLine.getMerchandise()).getId().value)
                    .append("\",quantity:").append(cartLine.getQuantity()).append("},");
        }
        return input.append("]}").toString();
    }

    /** Whether the product filters have been read. */
    public boolean filtersLoaded;

    /** The name of the shop whose preview the preview app shows. */
    public String previewShopName;

    public CurrencyInfo getSelectedCurrency() {
        return selectedCurrency;
    }

    /** The currency prices are shown in: the shopper's pick, else the store's. */
    public CurrencyInfo getCurrency() {
        if (selectedCurrency != null) {
            return selectedCurrency;
        }
        // With no pick, a new CurrencyInfo is made each call, so changes to it are not kept.
        CurrencyInfo currency = new CurrencyInfo();
        currency.code = getShopSettings().currencyCode;
        currency.symbol = AppUtils.getCurrencySymbol(currency.code);
        return currency;
    }

    /** The Storefront API client, at the endpoint and with the token of the settings (made again when they change, as for a preview). */
    public GraphClient getGraphClient() {
        // The key joins the URL and the token with a space, so a change to either makes a new
        // client. The same pair reuses the old one.
        String address = ServerSettings.storefrontUrl() + " " + ServerSettings.storefrontToken;
        if (graphClient == null || !address.equals(graphClientAddress)) {
            graphClient = new GraphClient(ServerSettings.storefrontUrl(), ServerSettings.storefrontToken);
            graphClientAddress = address;
        }
        return graphClient;
    }

    /** The app backend's client. */
    public ApiClient getApiClient() {
        // This is made once, with the base path of the first call. Later changes to the path are
        // not picked up.
        if (apiClient == null) {
            apiClient = new ApiClient(getApiBasePath());
        }
        return apiClient;
    }

    public String getApiBasePath() {
        return ServerSettings.backendBasePath();
    }

    public ArrayList getRecentlyViewedProducts() {
        return viewedProducts;
    }

    /** Whether the shopper uses the app without an account. */
    public static boolean isGuestMode() {
        // False until the preference is set. The application instance must exist.
        return instance.preferences.getBoolean("guestMode", false);
    }

    /** The parameters the app's requests carry: the picked currency and the app's language (not getParams, which Context has). */
    public static HashMap getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        // Without a stored currency, "" is sent.
        params.put("currency", instance.preferences.getString("currentCurrency", ""));
        params.put("language", AppUtils.getCurrentLocale().getLanguage());
        return params;
    }

    /** The messages of the customer's chat with the store, as shown. */
    private final ArrayList chatMessages = new ArrayList();
    /** The customer's chats with the store. */
    private final ArrayList chats = new ArrayList();
    /** Set once an action run through a service has succeeded. */
    public boolean actionSucceeded;

    public ArrayList getChatMessages() {
        // The live list, not a copy.
        return chatMessages;
    }

    public ArrayList getChats() {
        return chats;
    }

    /** The signed-in customer's session, as the account screens refresh it. */
    public Object sessionState;
    /** Set once a login has completed. */
    public boolean loginCompleted;

    /** The customer's chat channels, by channel id. */
    private final HashMap<String, Object> chatChannels = new HashMap<>();

    public HashMap<String, Object> getChatChannels() {
        // The live map, not a copy.
        return chatChannels;
    }
}
