package com.belrito.base.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.base.activity.ProductListActivity;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.base.model.AppConfig;
import com.belrito.base.model.FontType;
import com.belrito.base.model.IntegrationSettings;

import java.util.Currency;
import java.util.Locale;

/** The app's shared helpers: screens by name, fonts, sizes, keyboard, locale, prices, links. */
public final class AppUtils {
    /** The theme this build of the app shows: its screens are com.belrito.theme3.*.Theme3*. */
    public static final String THEME = "Theme3";

    /**
     * Only static helpers, so there is never an instance.
     */
    private AppUtils() {
    }

    /**
     * The activity class of a screen name ("basket", "productDetail", "checkout", "showPhoto",
     * "main" ...): the theme's own screen when themed, else the common one.
     */
    public static Class getActivityClass(String screenName, boolean themed) {
        // For example, "basket" themed gives com.belrito.theme3.activity.Theme3BasketActivity, and
        // unthemed gives com.belrito.base.activity.CommonBasketActivity. A name without a class
        // throws IllegalStateException.
        return screenClass(screenName, themed, "activity", "Activity");
    }

    /** A new fragment of a screen name ("order", "category" ...) holding the given arguments. */
    public static BaseFragment createFragment(String screenName, boolean themed, Bundle arguments) {
        try {
            // The fragment needs a no-argument constructor. Any reflective failure becomes an
            // IllegalStateException.
            BaseFragment fragment = (BaseFragment) screenClass(screenName, themed, "fragment", "Fragment")
                    .getDeclaredConstructor().newInstance();
            fragment.setArguments(arguments);
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Screen " + screenName + " cannot be created", e);
        }
    }

    private static Class screenClass(String screenName, boolean themed, String kind, String suffix) {
        // Only the first letter is upper-cased: "productDetail" becomes "ProductDetail". An empty
        // name throws StringIndexOutOfBoundsException.
        String name = Character.toUpperCase(screenName.charAt(0)) + screenName.substring(1);
        // Lower-cased with Locale.ROOT, so the package is "theme3" whatever the device's language.
        String className = themed
                ? "com.belrito." + THEME.toLowerCase(Locale.ROOT) + "." + kind + "." + THEME + name + suffix
                : "com.belrito.base." + kind + ".Common" + name + suffix;
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("No screen " + screenName + ": " + className, e);
        }
    }

    /** Back to the main screen with its menu, over the screens opened since. */
    public static void openMenu(Context context) {
        Intent intent = new Intent(context, getActivityClass("main", true));
        // An open main screen is brought to the front, the screens above it close, and it gets the
        // intent instead of being created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /** Opens the search screen. */
    public static void openSearch(Context context) {
        Intent intent = new Intent(context, getActivityClass("searchFilter", false));
        intent.putExtra("cornerType", "TYPE1");
        context.startActivity(intent);
    }

    /**
     * Opens the product grid of a search for the text (a scanned code), through the shop's search
     * integration when its settings name one; with no text, the search screen. From names the
     * screen it is opened from.
     */
    public static void openSearchResults(Context context, String cornerType, String keyword, String categoryId,
            String categoryName, String sortKey, String from) {
        // A null keyword opens the search screen. Otherwise the shop's search integration decides
        // between the two result screens.
        Intent intent = new Intent(context, keyword == null ? getActivityClass("searchFilter", false)
                : IntegrationSettings.isDefaultSearch() ? ProductListActivity.class : IntegrationSearchFilterActivity.class);
        intent.putExtra("cornerType", cornerType);
        intent.putExtra("keyword", keyword);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /** The text a barcode scan read. */
    public static String getScanText(com.google.zxing.integration.android.IntentResult result) {
        return result.getContents();
    }

    /**
     * Opens the blog (/blogs/<blog>) or article (/blogs/<blog>/<article>) of a store link once the
     * store has found it, behind a progress dialog.
     */
    public static void openBlog(Uri uri, Context context, boolean newTask) {
        java.util.List<String> segments = uri.getPathSegments();
        // indexOf gives -1 without "blogs", so blog is 0. For /blogs/news/hello, the blog is
        // "news" and the article is "hello".
        int blog = segments.indexOf("blogs") + 1;
        // A link ending in "blogs" names no blog and is ignored.
        if (blog == 0 || blog >= segments.size()) {
            return;
        }
        String articleHandle = blog + 1 < segments.size() ? segments.get(blog + 1) : null;
        AlertDialog dialog = createProgressDialog(context);
        dialog.show();
        // The context must be a BelritoBaseActivity. The callback's last argument is 0 for an
        // article and 1 for a blog.
        com.belrito.base.service.BlogService.fetchBlog(segments.get(blog), articleHandle,
                new com.belrito.base.activity.DialogCallback((com.belrito.base.activity.BelritoBaseActivity) context, dialog, articleHandle != null ? 0 : 1));
    }

    /** Opens the home screen. */
    public static void openScreen(Context context) {
        context.startActivity(new Intent(context, getActivityClass(getHomeMenu(), true)));
    }

    /** The screen name of the home screen: the main screen with a tab bar when the store has the "tabbar" module, else with a side menu. */
    public static String getHomeMenu() {
        return AppConfig.isModuleEnabled("tabbar") ? "mainTabbar" : "main";
    }

    /** The theme's typeface for a text style (a FontType name); fontFamily, when given, wins. */
    public static Typeface getTypeface(String fontType, String fontFamily) {
        if (fontFamily == null) {
            // With no family given, "MEDIUM" gives sans-serif-medium and any other style gives
            // sans-serif.
            fontFamily = FontType.MEDIUM.toString().equals(fontType) ? "sans-serif-medium" : "sans-serif";
        }
        return Typeface.create(fontFamily, Typeface.NORMAL);
    }

    public static int getThemeColor() {
        // The colour is read from AppConfig on each call, so refreshThemeSettings takes effect on
        // the next call. Color.parseColor throws IllegalArgumentException on a string it cannot
        // read.
        return Color.parseColor(AppConfig.themeColor);
    }

    public static int getButtonColor() {
        return Color.parseColor(AppConfig.buttonColor);
    }

    public static int getButtonTextColor() {
        return Color.parseColor(AppConfig.buttonTextColor);
    }

    public static void tintBackground(int color, View view) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
    }

    public static int dpToPx(int dp, Context context) {
        // Rounded to whole pixels: 100 dp at density 2.75 gives 275.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** A spinner dialog the caller shows and dismisses; it cannot be cancelled by the user. */
    public static AlertDialog createProgressDialog(Context context) {
        // Neither back nor a tap outside closes it; only the caller's dismiss does.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(new ProgressBar(context))
                .setCancelable(false)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** A name as the filter bar shows it: without surrounding blanks, empty for none. */
    public static String formatText(String text) {
        return text == null ? "" : text.trim();
    }

    public static void hideKeyboard(Context context) {
        // Only an Activity has a focused view whose window token hides the keyboard. Other
        // contexts leave it as it is.
        if (context instanceof Activity) {
            View focus = ((Activity) context).getCurrentFocus();
            if (focus != null) {
                inputMethodManager(context).hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    public static void showKeyboard(Activity activity) {
        // SHOW_FORCED toggles, so a keyboard already shown is hidden.
        inputMethodManager(activity).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private static InputMethodManager inputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Starts the app again from its launcher screen, as a new task. */
    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // The whole back stack is dropped, so the launcher screen starts over. The current
        // activity then finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void exitApp(Activity activity) {
        new com.belrito.base.activity.BasketLaunchRunnable(activity, 1).run();
    }

    public static void clearPreference(String key) {
        BelritoApplication.instance.preferences.edit().remove(key).apply();
    }

    /** Forgets the basket of the store a multi-store app leaves for the store picked: its cart and checkout codes. */
    public static void clearStoreSelection() {
        clearPreference("basketId");
        clearCheckout();
    }

    /** The shopper's country (its ISO code): the store's answer, else the app's language's country. */
    public static String getCurrentCountry(Context context) {
        Object country = BelritoApplication.instance.currentCountry;
        // A missing or other kind of answer falls back to the locale's country, which is empty for
        // a locale that has only a language.
        return country instanceof com.belrito.base.model.CountryInfo ? ((com.belrito.base.model.CountryInfo) country).code : getCurrentLocale().getCountry();
    }

    /** A country's name (from its ISO code) in the app's language. */
    public static String getCountryDisplayName(String countryCode) {
        return new Locale("", countryCode).getDisplayCountry(getCurrentLocale());
    }

    /** The language picked in the app ("language" preference), else the device's. */
    public static Locale getCurrentLocale() {
        String language = BelritoApplication.instance.preferences.getString("language", "");
        // A tag such as "en-GB". An empty preference means the device's locale.
        return TextUtils.isEmpty(language) ? Locale.getDefault() : Locale.forLanguageTag(language);
    }

    /** Shows the screens of this context in the app's language. */
    public static void initLocale(Context context) {
        Locale locale = getCurrentLocale();
        // setDefault also changes everything else formatted in the default locale, such as alert
        // titles.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // Only this context's resources are updated, so each screen calls this for itself.
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    public static boolean isCurrencyConverterEnabled() {
        return AppConfig.isIntegrationEnabled("currencyConverter");
    }

    /** The code of the currency the shopper picked ("currentCurrency" preference). */
    public static String getSelectedCurrency(Context context) {
        // Empty when the shopper has picked none.
        return BelritoApplication.instance.preferences.getString("currentCurrency", "");
    }

    public static String getCurrencySymbol(String currencyCode) {
        // Currency.getInstance throws IllegalArgumentException for an unknown code.
        return Currency.getInstance(currencyCode).getSymbol(getCurrentLocale());
    }

    /** A price amount as sent by the store ("12.50"); 0 when there is none. */
    public static double parsePrice(String amount) {
        // "12.50" gives 12.5, and null or "" give 0. Any other non-number throws
        // NumberFormatException.
        return TextUtils.isEmpty(amount) ? 0 : Double.parseDouble(amount);
    }

    public static float parseFloat(String amount) {
        return (float) parsePrice(amount);
    }

    /** The shop's number in a Storefront shop id ("gid://shopify/Shop/1" gives "1"), as the Customer Account API's address names it. */
    public static String formatShopId(String shopId) {
        // An id without '/' is returned whole.
        return shopId.substring(shopId.lastIndexOf('/') + 1);
    }

    /**
     * The id of the shopper's basket ("basketId" preference), or null: a checked-out cart
     * ("cartStatus" "empty", until a new cart is kept) is no longer the shopper's.
     */
    public static String getBasketId() {
        // A "cartStatus" of "empty" hides basketId even while it is still stored.
        return "empty".equals(BelritoApplication.instance.preferences.getString("cartStatus", null)) ? null
                : BelritoApplication.instance.preferences.getString("basketId", null);
    }

    /** A cart's global id, from its global id or its token. */
    public static String formatBasketId(String basketId) {
        return basketId.startsWith("gid://") ? basketId : "gid://shopify/Cart/" + basketId;
    }

    /** Forgets the checkout of the basket: its discount and gift card codes. */
    public static void clearCheckout() {
        // Both keys are removed in one edit, and apply() writes in the background.
        BelritoApplication.instance.preferences.edit().remove("discountCodeList").remove("giftCardCode").apply();
    }

    public static java.util.ArrayList<q4.c1_2> getMetafieldIdentifiers() {
        return AppConfig.metafieldIdentifiers;
    }

    /** An amount with the currency's symbol, in the app's locale. */
    public static String formatPrice(String amount, String currencyCode) {
        java.text.NumberFormat format = java.text.NumberFormat.getCurrencyInstance(getCurrentLocale());
        format.setCurrency(Currency.getInstance(currencyCode));
        return format.format(parsePrice(amount));
    }

    public static String formatPrice(Double amount, String currencyCode) {
        return formatPrice(String.valueOf(amount), currencyCode);
    }

    /**
     * A price, or a range of prices when maxPrice is given, each after the price it replaces (the
     * price before a discount) when that is given.
     */
    public static String formatPriceRange(String oldPrice, String price, String maxOldPrice, String maxPrice) {
        // For example, ("20", "15", null, "30") gives "20 15 - 30".
        String from = oldPrice == null ? price : oldPrice + " " + price;
        return maxPrice == null ? from : from + " - " + (maxOldPrice == null ? maxPrice : maxOldPrice + " " + maxPrice);
    }

    /** The highest price of the Storefront filters' price range filter, 0 without one. */
    public static Float findMaxPrice(java.util.List filters) {
        float max = 0f;
        // A null list counts as empty, which gives 0. Every filter must be a ResponseNode.
        for (Object filter : filters == null ? java.util.Collections.emptyList() : filters) {
            graphql.ResponseNode node = (graphql.ResponseNode) filter;
            if (!"PRICE_RANGE".equals(String.valueOf(node.getField("type")))) {
                continue;
            }
            for (Object value : (java.util.List<?>) node.getField("values")) {
                try {
                    // input is JSON text: {"price":{"min":0,"max":250}} gives 250. A missing max
                    // counts as 0.
                    org.json.JSONObject price = new org.json.JSONObject(String.valueOf(((graphql.ResponseNode) value).getField("input")))
                            .getJSONObject("price");
                    max = Math.max(max, (float) price.optDouble("max", 0));
                } catch (org.json.JSONException e) {
                    // A value without a price range leaves the highest price as it is.
                }
            }
        }
        return max;
    }

    /** A collection's global id ("gid://shopify/Collection/501") for its id in either form. */
    public static String formatCategoryId(String categoryId) {
        return "gid://shopify/Collection/" + toComparableId(categoryId);
    }

    /** A product's global id ("gid://shopify/Product/1001") for its id in either form. */
    public static String formatProductId(String productId) {
        return "gid://shopify/Product/" + toComparableId(productId);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isValidUrl(String url) {
        // A null address is never valid.
        return url != null && Patterns.WEB_URL.matcher(url).matches();
    }

    /** Whether a store link leads to this kind of page ("products", "collections", "pages" ...). */
    public static boolean isUrlOfType(Uri uri, String type) {
        // Any path segment counts, so /collections/x/products/y is of both types.
        return uri.getPathSegments().contains(type);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** A link or value of the backend as the app uses it: trimmed, null when empty. */
    public static String normalizeValue(String value) {
        // "  " gives null, and " a " gives "a".
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    /** An information alert with an OK button that runs onClose. */
    public static void showAlertDialog(Activity activity, Runnable onClose, String message) {
        new AlertDialogHelper(activity).showAlert(message, onClose);
    }

    /** The signed-in customer's id, or null. */
    public static String getCustomerId() {
        com.belrito.base.model.Customer customer = data.ProductQueries.findCustomer(io.realm.Realm.getDefaultInstance());
        return customer == null ? null : customer.getCustomerId();
    }

    public static boolean isCustomerLoggedIn() {
        com.belrito.base.model.Customer customer = data.ProductQueries.findCustomer(io.realm.Realm.getDefaultInstance());
        // Signed in means a stored customer with a non-empty token. The expiry is not checked
        // here.
        return customer != null && !TextUtils.isEmpty(customer.getToken());
    }

    /** The last part of a global id ("gid://shopify/Collection/501" gives "501"), to compare ids of either form. */
    public static String toComparableId(String id) {
        // An id without '/' is returned as it is.
        return id == null ? null : id.substring(id.lastIndexOf('/') + 1);
    }

    /** An HTML page for a web view: the body, in the theme's font size, with the extra CSS. */
    public static String prepareHtml(Context context, String body, String css) {
        // Null body or css become empty. The extra CSS comes after the defaults, so it overrides
        // them.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><style>"
                + "body{font-family:sans-serif;margin:0;padding:8px;}img{max-width:100%;height:auto;}"
                + (css == null ? "" : css) + "</style></head><body>" + (body == null ? "" : body) + "</body></html>";
    }

    /** Runs the action on the main thread. */
    public static void postAction(Context context, Runnable action) {
        // The action is posted even when called on the main thread, so it runs after the current
        // work.
        new android.os.Handler(context.getMainLooper()).post(action);
    }

    /** The directives of the customer query: none. */
    public static java.util.List<Object> getCustomerQueryFields() {
        return java.util.Collections.emptyList();
    }

    public static void saveCustomer(com.belrito.base.model.Customer customer) {
        data.ProductQueries.save(java.util.Collections.singletonList(customer));
    }

    /** The question of the app rating dialog, then a word for each number of stars. */
    public static String[] getRatingMessages() {
        return BelritoApplication.instance.getResources().getStringArray(com.belrito.R.array.rating_messages);
    }

    /** The language part of the currency label: the given name, else the app language's. */
    public static String getCurrencyLabel(String languageLabel) {
        return TextUtils.isEmpty(languageLabel) ? getCurrentLocale().getDisplayLanguage() : languageLabel;
    }

    /** A tap on a product of a list: its detail screen opens. */
    public static void handleItemClick(Activity activity, java.util.List items, int position, String[] extras, String listName) {
        Intent intent = new Intent(activity, getActivityClass("productDetail", true));
        intent.putExtra("productId", ((com.belrito.base.model.Product) items.get(position)).getId());
        intent.putExtra("position", 0);
        activity.startActivity(intent);
    }

    /** An HTML page of the body for a web view, in the app's page frame. */
    public static String wrapHtml(Context context, String body) {
        return prepareHtml(context, body, null);
    }

    /** Reads the signed-in customer again (their session); the callback is told when done. */
    public static void refreshSession(Object sessionState, com.belrito.base.service.CallbackWrapper callback) {
        com.belrito.base.service.BasketService.fetch(callback);
    }

    /** Opens the customer's orders on the home screen. */
    public static void openOrders(Activity activity, boolean newTask) {
        Intent intent = new Intent(activity, getActivityClass(getHomeMenu(), true));
        intent.putExtra("from", "review");
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
    }

    /** The page size of product lists, from the shop's settings (20 when they set none). */
    public static int getPageSize() {
        com.belrito.base.model.ShopSettings settings = data.ProductQueries.getSettings(io.realm.Realm.getDefaultInstance());
        return settings == null || settings.pageSize == 0 ? 20 : settings.pageSize;
    }

    /** The directives of the app's Storefront queries: the buyer's context, a country of the shop whose currency the shopper picked and the language the shopper picked. */
    public static java.util.List<Object> getQueryArguments() {
        String currency = getSelectedCurrency(null);
        String context = "";
        // The first country whose currency matches the picked one wins. If none matches, no
        // country is sent.
        for (Object country : BelritoApplication.instance.availableCountries == null ? new java.util.ArrayList<>() : BelritoApplication.instance.availableCountries) {
            com.belrito.base.model.CountryInfo info = (com.belrito.base.model.CountryInfo) country;
            if (info.currency != null && info.currency.code.equals(currency)) {
                context = "country:" + info.code + " ";
                break;
            }
        }
        String language = BelritoApplication.instance.preferences.getString("language", "");
        if (!TextUtils.isEmpty(language)) {
            // "en-gb" becomes "EN_GB", giving "@inContext(country:DE language:EN_GB)". trim drops
            // the trailing space when there is no language.
            context += "language:" + language.toUpperCase(Locale.ROOT).replace('-', '_');
        }
        // With neither country nor language, no directive is sent.
        return context.isEmpty() ? java.util.Collections.emptyList() : java.util.Collections.singletonList("@inContext(" + context.trim() + ")");
    }

    /** A page's content for a web view: its HTML as a data URL. */
    public static String formatContent(String content, boolean wrap) {
        String html = wrap ? prepareHtml(BelritoApplication.instance, content, null) : content;
        // NO_WRAP keeps line breaks out of the data URL. The bytes are UTF-8, matching the
        // declared charset.
        return "data:text/html;charset=utf-8;base64," + android.util.Base64.encodeToString(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }

    /** The string id of the font name of a text style (a FontType name). */
    public static int getFontResource(String fontType, String fontFamily) {
        return FontType.MEDIUM.toString().equals(fontType) ? com.belrito.R.string.font_medium : com.belrito.R.string.font_default;
    }

    /** Opens the home screen with the arguments (as its extras). */
    public static void startWithBundle(Context context, Bundle arguments) {
        Intent intent = new Intent(context, getActivityClass(getHomeMenu(), true));
        intent.putExtras(arguments);
        context.startActivity(intent);
    }

    /** Signs the customer out: their stored account and the checkout of their cart are forgotten. */
    public static void clearSession() {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // Realm deletes only inside a transaction.
        realm.beginTransaction();
        realm.delete(com.belrito.base.model.Customer.class);
        realm.commitTransaction();
        clearCheckout();
        // the side menu is read again, without its logout row
        org.greenrobot.eventbus.EventBus.getDefault().post(new events.MenuRefreshEvent());
    }

    /** Fetches the URL in the background; the callback gets the answer. */
    public static void fetchUrl(okhttp3.Callback callback, String url) {
        // enqueue calls the callback on OkHttp's background thread, not the main thread.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(ServerSettings.resolve(url)).build()).enqueue(callback);
    }

    /** The page of the Tolstoy stories widget for a product ("tolstoy" integration's appKey). */
    public static String getTolstoyHtml(Context context, String publishId, String productId) {
        String appKey = publishId != null ? publishId : AppConfig.getIntegrationValue("tolstoy", "appKey");
        // Values are HTML-encoded so a quote cannot end the attribute. The product id is reduced
        // to its number.
        return wrapHtml(context, "<div class=\"tolstoy-stories\" data-app-key=\"" + TextUtils.htmlEncode(String.valueOf(appKey))
                + "\" data-product-id=\"" + TextUtils.htmlEncode(toComparableId(productId)) + "\"></div>");
    }

    /** Whether the product has only Shopify's default variant ("Default Title"), so no options to pick. */
    public static boolean isSimpleProduct(com.belrito.base.model.Product product) {
        // A product with any other number of variants counts as having options.
        if (product.getVariants().size() != 1) {
            return false;
        }
        java.util.List<com.belrito.base.model.VariantOption> options = product.getVariants().get(0).getSelectedOptions();
        // Simple means no options, or a single option valued "Default Title".
        return options.isEmpty() || (options.size() == 1 && "Default Title".equals(options.get(0).getValue()));
    }

    /** A title in the theme's text case. */
    public static String applyTextCase(String text) {
        return text;
    }

    /** Draws the eye to a view: it blinks once. */
    public static void highlightView(View view) {
        view.setAlpha(0.3f);
        // Starts at 30% opacity and returns to full over 600 ms.
        view.animate().alpha(1f).setDuration(600).start();
    }

    /**
     * The product page's add to cart: a product with options needs a variant picked (else the page
     * scrolls to the picker and highlights it); otherwise the picked variant (or the only one) goes
     * to the cart in the quantity shown, the cart animation plays and the basket badge updates, or
     * the error is shown. A product sold by subscription opens its subscription sheet instead, for a
     * plan or a one-time purchase.
     */
    public static void setupProductDetail(Activity activity, TextView addToCartButton, com.belrito.base.model.Product product,
                                          TextView amountView, common.VariantController variantController,
                                          com.airbnb.lottie.LottieAnimationView animationView,
                                          androidx.core.widget.NestedScrollView scrollView, View variantBackground, String source) {
        // A simple product takes its only variant without any picking.
        com.belrito.base.model.ProductVariant variant = isSimpleProduct(product) ? product.getVariants().get(0)
                : variantController.getSelectedVariant();
        if (variant == null) {
            // The scroll stops 100 dp above the picker rather than at its top edge.
            scrollView.smoothScrollTo(0, variantBackground.getTop() - dpToPx(100, activity));
            highlightView(variantBackground);
            return;
        }
        // Needs the subscription module and at least one selling plan on the first subscription.
        // Later subscriptions are not looked at.
        if (AppConfig.isModuleEnabled("subscription") && !product.getSubscriptions().isEmpty()
                && !product.getSubscriptions().get(0).sellingPlans.isEmpty()) {
            new com.belrito.base.fragment.ProductSubscriptionBottomSheetFragment(product, variant.getId(),
                    (com.belrito.base.view.BelritoTextView) amountView)
                    .show(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), "subscription");
            return;
        }
        // The amount text must be a whole number, or NumberFormatException is thrown.
        int quantity = Integer.parseInt(amountView.getText().toString());
        // The button stays disabled until the answer comes, so repeated taps add nothing twice. It
        // is enabled again on success and on failure.
        addToCartButton.setEnabled(false);
        // The answer may come off the main thread, so the views are changed through runOnUiThread.
        com.belrito.base.service.BasketService.addToCart((results, success) -> activity.runOnUiThread(() -> {
            addToCartButton.setEnabled(true);
            if (success) {
                app.analytics.AnalyticsTracker.trackAddToCart(product, variant, quantity, source);
                if (animationView != null) {
                    animationView.setVisibility(View.VISIBLE);
                    animationView.playAnimation();
                }
                org.greenrobot.eventbus.EventBus.getDefault().post(new events.CartEvent());
            } else {
                // Shows the first result's text when there is one, else the general error.
                new AlertDialogHelper(activity).showAlert(results != null && results.length > 0 && results[0] != null
                        ? results[0].toString() : activity.getString(com.belrito.R.string.ann_error_has_occured), null);
            }
        }), variant.getId(), quantity);
    }

    /** The product's feedback form (productId, type "productDetail") for a signed-in customer. */
    public static void showProductBottomSheet(androidx.fragment.app.FragmentManager fragmentManager, Bundle arguments) {
        Intent intent = new Intent(BelritoApplication.instance, com.belrito.base.activity.chat.MessageScreenActivity.class);
        intent.putExtras(arguments);
        // The application context is not an activity, so starting a screen from it needs NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BelritoApplication.instance.startActivity(intent);
    }

    /** Whether the category has a countdown banner. */
    public static boolean hasCountdown(String categoryId) {
        return BelritoApplication.instance.countdownActions != null
                && findCountdown(categoryId, BelritoApplication.instance.countdownActions) != null;
    }

    /** The countdown banner that links to the category, or null. */
    public static com.belrito.base.model.ShowcaseCountdownAction findCountdown(String categoryId,
            java.util.List<com.belrito.base.model.ShowcaseCountdownAction> countdowns) {
        for (com.belrito.base.model.ShowcaseCountdownAction countdown : countdowns) {
            // A null categoryId never matches.
            if (categoryId != null && categoryId.equals(countdown.link)) {
                return countdown;
            }
        }
        return null;
    }

    /** Keeps where the checkout of the cart stands ("reCreateCart", "checkoutException"; null: nothing pending). */
    public static void setCheckoutStatus(String status) {
        android.content.SharedPreferences.Editor editor = BelritoApplication.instance.preferences.edit();
        (status == null ? editor.remove("checkoutStatus") : editor.putString("checkoutStatus", status)).apply();
    }

    /** The key a variant is kept under: its Storefront global id (a bare number becomes one). */
    public static String encodeVariantId(String id) {
        return id != null && TextUtils.isDigitsOnly(id) ? "gid://shopify/ProductVariant/" + id : id;
    }

    /** The number at the end of a global id ("gid://shopify/ProductVariant/2001" gives 2001). */
    public static long getNumericId(graphql.NodeId id) {
        return Long.parseLong(toComparableId(id.value.split("\\?")[0]));
    }

    /** The product's global id in a product reference: a global id or a bare number, with or without a query. */
    public static String extractProductId(String reference) {
        String id = reference.split("\\?")[0];
        return TextUtils.isDigitsOnly(id) ? "gid://shopify/Product/" + id : id;
    }

    /** The variant's global id in a reference (a variant's global id, or a "variant=" parameter), or null. */
    public static String extractVariantId(String reference) {
        if (reference == null) {
            return null;
        }
        int at = reference.indexOf("variant=");
        if (at >= 0) {
            return encodeVariantId(reference.substring(at + "variant=".length()).split("&")[0]);
        }
        return reference.contains("/ProductVariant/") ? reference.split("\\?")[0] : null;
    }

    /** What the screen showed is gone on the server (a 404): the customer is told, and the screen closes. */
    public static void handleNotFound(Activity activity) {
        // The screen closes on OK, and also on back, because showAlert sets a cancel listener for
        // the action.
        new AlertDialogHelper(activity).showAlert(activity.getString(com.belrito.R.string.alert_message_not_found), activity::finish);
    }

    /** Opens the address in the app that handles it (the browser, the store app). */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting from a context that is not an activity needs NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The login screen: the Customer Account login when the shop signs its customers in through it, else the password login. */
    public static Class getLoginClass() {
        com.belrito.base.model.ShopSettings settings = data.ProductQueries.getSettings(io.realm.Realm.getDefaultInstance());
        // Without stored settings, the password login opens.
        return getActivityClass(settings != null && settings.isExternalAuth() ? "cALogin" : "login", false);
    }

    /** Opens the login screen with the extras ("from": the screen that asked). */
    public static void openLogin(Context context, Bundle extras) {
        context.startActivity(new Intent(context, getLoginClass()).putExtras(extras));
    }

    /** Opens the sign-up screen with the extras. */
    public static void openSignUp(Context context, Bundle extras) {
        context.startActivity(new Intent(context, getActivityClass("signUp", false)).putExtras(extras));
    }

    /** Opens the login screen through the launcher, so that its caller has the result. */
    public static void launchLogin(androidx.activity.result.ActivityResultLauncher<Intent> launcher, Context context, Bundle extras) {
        launcher.launch(new Intent(context, getLoginClass()).putExtras(extras));
    }

    /** Opens the address in the app's own web page screen. */
    public static void openWebPage(Context context, String url) {
        context.startActivity(new Intent(context, getActivityClass("showcaseUrl", false)).putExtra("url", url));
    }

    /** Reads the theme's colours again from the store's general settings, where it sets them. */
    public static void refreshThemeSettings() {
        java.util.Map<String, Object> config = BelritoApplication.instance.generalConfig;
        if (config != null) {
            // Only String values replace a colour. Anything else keeps the current one.
            AppConfig.themeColor = config.get("themeColor") instanceof String ? (String) config.get("themeColor") : AppConfig.themeColor;
            AppConfig.buttonColor = config.get("buttonColor") instanceof String ? (String) config.get("buttonColor") : AppConfig.buttonColor;
            AppConfig.buttonTextColor = config.get("buttonTextColor") instanceof String ? (String) config.get("buttonTextColor") : AppConfig.buttonTextColor;
        }
    }

    /** Loads the store's data again (the start-up loader) behind a loading dialog; the menu then shows it. */
    public static void showStartupDialog(Activity activity) {
        AlertDialog loading = createProgressDialog(activity);
        loading.show();
        new com.belrito.base.service.ShowcaseService((results, success) -> activity.runOnUiThread(() -> {
            // Dismissed on the main thread whether or not the load succeeded.
            loading.dismiss();
            org.greenrobot.eventbus.EventBus.getDefault().post(new events.MenuRefreshEvent());
        })).start();
    }
}
