/*
 * Runs one of two product detail page steps, picked by the action code. Action 0 makes the image
 * pager fully opaque and hides animImage. Any other code reports a view of the activity's product
 * in a fixed order: a screen view and internal event, then Facebook, Klaviyo, the "sa"
 * integration, Adjust, Branch, AppsFlyer and Firebase Analytics, each only when enabled in
 * AppConfig, and last the user attributes and tags. A null product reports nothing.
 */
package app.productdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import tracking.AnalyticsManager;

import app.analytics.AnalyticsTracker;

import attributes.AttributeTracker;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.p_2;
import com.klaviyo.analytics.model.EventKey;
import com.belrito.BelritoApplication;
import com.belrito.base.model.AppConfig;
import com.belrito.base.model.CartSource;
import com.belrito.base.model.EventName;
import com.belrito.base.model.Product;
import com.belrito.base.model.klaviyo.KlaviyoTracker;
import com.belrito.base.util.ScreenName;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.ContentMetadata;
import io.relevantbox.android.RB;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import usertags.TagTracker;

public final class Theme3ProductViewTracker implements Runnable {

    /**
     * 0 selects the pager reveal; every other value selects the tracking path.
     */
    public final int action;
    public final Theme3ProductDetailActivity activity;

    public Theme3ProductViewTracker(Theme3ProductDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Called by the product page with the product, its image area, false and 1f once the page is
     * bound; it leaves the area as it is.
     */
    public static void setup(Product product, View imageArea, boolean listItem, float scale) {
    }

    @Override
    public final void run() {
        Theme3ProductDetailActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // View.GONE also removes animImage from layout, so it no longer takes up space
                // over the pager.
                activity.imagePager.setAlpha(1.0f);
                activity.animImage.setVisibility(View.GONE);
                return;
            default:
                activity.getClass();
                AnalyticsTracker instance = AnalyticsTracker.getInstance();
                Product product = activity.product;
                instance.getClass();
                if (product != null) {
                    AnalyticsManager screenAnalytics = AnalyticsManager.getInstance();
                    // The screen name joins the PRODUCT_DETAIL name and the product name with a
                    // slash; a product named "Blue Shirt" adds "/Blue Shirt".
                    screenAnalytics.logScreenView(ScreenName.PRODUCT_DETAIL.toString() + "/" + product.getName());

                    AnalyticsManager eventAnalytics = AnalyticsManager.getInstance();
                    String name = product.getName();
                    // The event from createEvent is filled with the PRODUCT_VIEW event name, the
                    // PRODUCT cart source and the product name, with the last value left null,
                    // before sendEvent.
                    p_2 event = eventAnalytics.createEvent();
                    EventName productView = EventName.PRODUCT_VIEW;
                    event.b_2 = productView.toString();
                    event.c_2 = CartSource.PRODUCT.toString();
                    event.d_2 = name;
                    event.e_2 = null;
                    eventAnalytics.sendEvent(event);

                    AnalyticsManager facebookAnalytics = AnalyticsManager.getInstance();
                    String id = product.getId();
                    product.getName();
                    String currency = product.getCurrency();
                    Double price = product.getPrice();
                    // Facebook is only called when it is enabled, has a non-empty app id, and the
                    // product has both an id and a currency; the price is then passed with the
                    // event, and a null price is sent as 0.0.
                    if (AppConfig.isFacebookEnabled() &&
                            !TextUtils.isEmpty(AppConfig.getFacebookAppId()) &&
                            id != null &&
                            currency != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("fb_content_id", id);
                        bundle.putString("fb_currency", currency);
                        if (price == null) {
                            price = Double.valueOf(0.0d);
                        }
                        facebookAnalytics.getFacebookLogger().eventLogger.logEvent("fb_mobile_content_view", price, bundle);
                    }
                    // Klaviyo and each later integration check their own AppConfig switch, so
                    // turning one off leaves the others reporting.
                    boolean KLAVIYO_ENABLED = AppConfig.isKlaviyoEnabled();
                    if (KLAVIYO_ENABLED) {
                        // The map keeps null values, so a missing product field is still sent
                        // under its key, with null.
                        HashMap productProperties = new HashMap();
                        productProperties.put(new EventKey.CUSTOM("url"), product.getProductUrl());
                        productProperties.put(new EventKey.CUSTOM("image_url"), product.getImageUrl());
                        productProperties.put(new EventKey.CUSTOM("product_title"), product.getName());
                        productProperties.put(new EventKey.CUSTOM("vendor"), product.getVendor());
                        productProperties.put(new EventKey.CUSTOM("product_id"), product.getId());
                        productProperties.put(new EventKey.CUSTOM("price"), product.getPrice());
                        productProperties.put(new EventKey.CUSTOM("compare_at_price"), product.getCompareAtPrice());
                        productProperties.put(new EventKey.CUSTOM("currency"), product.getCurrency());
                        productProperties.put(new EventKey.CUSTOM("product_handle"), product.getHandle());
                        KlaviyoTracker.track("Product Viewed", productProperties);
                    }
                    AnalyticsManager saAnalytics = AnalyticsManager.getInstance();
                    boolean SA_ENABLED = AppConfig.isIntegrationEnabled("sa");

                    if (SA_ENABLED) {
                        // When compareAtPrice is set and non-zero, it is reported as the price and
                        // the current price as the discounted price: compareAtPrice 50.0 and price
                        // 40.0 send 50.0 and 40.0, while compareAtPrice 0.0 or null sends 40.0 and
                        // no discounted price. Adjust and Branch below use the same rule.
                        boolean iscompareAtPriceIsAvailable = product.getCompareAtPrice() != null && product.getCompareAtPrice().doubleValue() != 0.0;
                        RB.ecommerce().productView(product.getId(), null, iscompareAtPriceIsAvailable ? product.getCompareAtPrice() : product.getPrice(), iscompareAtPriceIsAvailable ? product.getPrice() : null, product.getCurrency(), null, null);
                    }
                    AnalyticsManager adjustAnalytics = AnalyticsManager.getInstance();
                    boolean ADJUST_ENABLED = AppConfig.isIntegrationEnabled("adjust");
                    // The Adjust token is looked up under "product_view" in adjustTokens, and the
                    // whole Adjust event is skipped when that map is null.
                    if (ADJUST_ENABLED && ((HashMap) adjustAnalytics.adjustTokens != null)) {
                        String ADJUST_KEY_PRODUCT_VIEW = (String) ((HashMap) adjustAnalytics.adjustTokens).get("product_view");
                        boolean iscompareAtPriceIsAvailable = product.getCompareAtPrice() != null && product.getCompareAtPrice().doubleValue() != 0.0;
                        // The token is null when the map has no "product_view" entry, and it is
                        // passed to AdjustEvent unchanged.
                        AdjustEvent adjustEvent = new AdjustEvent(ADJUST_KEY_PRODUCT_VIEW);
                        String productId = product.getId();
                        adjustEvent.addCallbackParameter("productId", productId);
                        adjustEvent.addPartnerParameter("productId", productId);
                        // String.valueOf turns a null Double into the text "null", so a product
                        // with no price and no usable compare-at price sends "null".
                        String adjustPrice = String.valueOf(iscompareAtPriceIsAvailable ? product.getCompareAtPrice() : product.getPrice());
                        adjustEvent.addCallbackParameter("price", adjustPrice);
                        adjustEvent.addPartnerParameter("price", adjustPrice);
                        // Without a compare-at price, the discounted price is sent as an empty
                        // string.
                        String adjustDiscountedPrice = String.valueOf(iscompareAtPriceIsAvailable ? product.getPrice() : "");
                        adjustEvent.addCallbackParameter("discountedPrice", adjustDiscountedPrice);
                        adjustEvent.addPartnerParameter("discountedPrice", adjustDiscountedPrice);
                        String adjustCurrency = product.getCurrency();
                        adjustEvent.addCallbackParameter("currency", adjustCurrency);
                        adjustEvent.addPartnerParameter("currency", adjustCurrency);
                        // Each value above is added as both a callback and a partner parameter
                        // under the same key before the event is tracked.
                        Adjust.trackEvent(adjustEvent);
                    }
                    AnalyticsManager branchAnalytics = AnalyticsManager.getInstance();
                    boolean BRANCH_ENABLED = AppConfig.isBranchEnabled();
                    if (BRANCH_ENABLED) {
                        // The compare-at check is repeated in each block, so Branch gets the right
                        // prices even when Adjust is disabled.
                        boolean iscompareAtPriceIsAvailable = product.getCompareAtPrice() != null && product.getCompareAtPrice().doubleValue() != 0.0;
                        BranchUniversalObject productUniversalObject = new BranchUniversalObject();
                        productUniversalObject.c = "PRODUCT VIEW";
                        productUniversalObject.a = product.getId();
                        productUniversalObject.j = productUniversalObject.g = A4.b.PUBLIC;
                        ContentMetadata metadata = new ContentMetadata();
                        // These entries use the same price rule and string forms as the Adjust
                        // parameters.
                        HashMap customMetadata = metadata.x;
                        customMetadata.put("productId", product.getId());
                        customMetadata.put("price", String.valueOf(iscompareAtPriceIsAvailable ? product.getCompareAtPrice() : product.getPrice()));
                        customMetadata.put("discountedPrice", iscompareAtPriceIsAvailable ? String.valueOf(product.getPrice()) : "");
                        customMetadata.put("currency", product.getCurrency());
                        productUniversalObject.f = metadata;
                        try {
                            // Fails early when the price is missing or the currency code is unknown.
                            (iscompareAtPriceIsAvailable ? product.getCompareAtPrice() : product.getPrice()).getClass();
                            C4.f.valueOf(product.getCurrency());
                            C4.d branchEvent = new C4.d(C4.a_2.VIEW_ITEM);
                            Collections.addAll(branchEvent.a, productUniversalObject);
                            branchEvent.setDescription("PRODUCT VIEW");
                            branchEvent.d(BelritoApplication.instance.getApplicationContext());
                        } catch (IllegalArgumentException | NullPointerException e) {
                            // Only the Branch event is skipped; the integrations below still run.
                        }
                    }
                    AnalyticsManager appsflyerAnalytics = AnalyticsManager.getInstance();
                    boolean APPSFLYER_ENABLED = AppConfig.isIntegrationEnabled("appsflyer");
                    if (APPSFLYER_ENABLED) {
                        // AppsFlyer only gets non-null fields, so a missing id, name, price,
                        // currency or product type leaves its key out of the map.
                        Map<String, Object> eventValue = new HashMap();
                        if (product.getId() != null) {
                            eventValue.put("af_content_id", product.getId());
                        }
                        if (product.getName() != null) {
                            eventValue.put("af_content", product.getName());
                        }
                        if (product.getPrice() != null) {
                            eventValue.put("af_price", product.getPrice());
                        }
                        if (product.getCurrency() != null) {
                            eventValue.put("af_currency", product.getCurrency());
                        }
                        if (product.getProductType() != null) {
                            eventValue.put("af_content_type", product.getProductType());
                        }
                        AppsFlyerLib.getInstance().logEvent(BelritoApplication.instance.getApplicationContext(), "af_content_view", eventValue);
                    }

                    AnalyticsManager gaAnalytics = AnalyticsManager.getInstance();
                    boolean GA_ENABLED = AppConfig.isIntegrationEnabled("ga");

                    if (GA_ENABLED) {
                        String currency2 = product.getCurrency();
                        // GA uses the display price; a missing one is sent as 0.0, as for Facebook.
                        Double price2 = product.getPrice();
                        String productId = product.getId();
                        String name2 = product.getName();
                        // Besides the currency and value, the event carries an items parcelable
                        // built by createItemBundle from the price, id and name.
                        Bundle eventValue = new Bundle();
                        eventValue.putString("currency", currency2);
                        eventValue.putDouble("value", price2 != null ? price2 : 0.0d);
                        eventValue.putParcelable("items", AnalyticsManager.createItemBundle(1, price2, productId, name2));
                        ((FirebaseAnalytics) gaAnalytics.firebaseAnalytics).a(eventValue, "view_item");
                    }

                    // ViewProduct is tracked for every non-null product, whichever integrations
                    // are enabled; the last-viewed name and id attributes are only written when
                    // the value is non-empty.
                    AttributeTracker.trackEvent("ViewProduct");
                    if (!TextUtils.isEmpty(product.getName())) {
                        AttributeTracker.setAttribute("lastViewedProductName", product.getName());
                    }
                    if (!TextUtils.isEmpty(product.getId())) {
                        AttributeTracker.setAttribute("lastViewedProductId", product.getId());
                    }
                    // The tags are set without checks, so a null id or name is passed to
                    // TagTracker as it is.
                    TagTracker.setTag("product_viewed", product.getId());
                    TagTracker.setTag("product_name_viewed", product.getName());
                    TagTracker.setTag("screen_viewed", "product");
                }
        }
    }
}
