package com.belrito.base.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The shop's settings, from the initial-data config: its domain, the currency it sells in, the
 * page size of product lists, the app's language and whether it has just changed.
 */
public class ShopSettings extends RealmObject {
    /**
     * Primary key: one stored settings row per id.
     */
    @PrimaryKey
    public String id;
    public String currencyCode;
    /** The payment options the shopper picks from before checkout. */
    public io.realm.RealmList<String> paymentOptions = new io.realm.RealmList<>();

    /**
     * Starts empty, so it is never null on a new settings object.
     */
    public io.realm.RealmList<String> getPaymentOptions() {
        return paymentOptions;
    }
    /** The shop's policies, named on the checkout's review step. */
    public io.realm.RealmList<ShopPolicy> policies = new io.realm.RealmList<>();

    public String domain;
    public String appName;
    /**
     * Primitive: 0 when the config gives no page size.
     */
    public int pageSize;
    public boolean hideUnavailableProducts;
    public String language;
    public boolean languageChanged;
    public boolean externalAuth;

    public String getDomain() {
        return domain;
    }

    /** The store's website, offered when the app cannot load. */
    public String websiteUrl;

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isExternalAuth() {
        return externalAuth;
    }

    /** The layout theme the app is built with ("theme3"). */
    public String getThemeName() {
        // Ignores any stored value. It lower-cases AppUtils.THEME with Locale.ROOT so the device
        // locale cannot change the letters; under Turkish rules, for example, "I" would lower-case
        // to a dotless i.
        return com.belrito.base.util.AppUtils.THEME.toLowerCase(java.util.Locale.ROOT);
    }

    /** The logo shown in the side menu and the toolbar, when the store has one. */
    public String logoUrl;
    /**
     * Boxed and starts FALSE, so getShowMenuIcons returns null only if the field is set to null.
     */
    public Boolean showMenuIcons = Boolean.FALSE;

    public String getLogoUrl() {
        return logoUrl;
    }

    public boolean isChatEnabled() {
        // This and the other module checks read AppConfig on each call and are not stored with the
        // settings row.
        return AppConfig.isModuleEnabled("chat");
    }

    /** Whether prices can be shown in another currency the shopper picks (the "multiCurrency" module). */
    public boolean isMultiCurrencyEnabled() {
        return AppConfig.isModuleEnabled("multiCurrency");
    }

    public Boolean getShowMenuIcons() {
        return showMenuIcons;
    }

    /** Whether a completed order is told on the basket screen itself rather than in a thank-you alert. */
    public boolean orderAlertDisabled;

    public boolean isOrderAlertDisabled() {
        return orderAlertDisabled;
    }

    /** Whether searches leave out the products that are not for sale. */
    public Boolean isHideUnavailableProducts() {
        // Boxes the primitive field, so the result is never null.
        return hideUnavailableProducts;
    }

    /** The theme's product page: quantity row, product pages (tabs), variant picker, strips, image ratio. */
    public boolean quantityHidden;
    public boolean productPagesEnabled;
    public ProductPageConfig productPageConfig;
    public boolean availableOnlineOnly;
    /** BLOCK (a row of options per variant type) or DROPDOWN. */
    public String variantSelectorType = "BLOCK";
    public boolean recommendedProductsEnabled = true;
    public boolean feedbackEnabled;
    public boolean recentlyViewedEnabled = true;
    /** Whether products are shared by their store page rather than their short link (Product.shareUrl, which the store does not serve). */
    public boolean shareUsingProductUrl = true;
    /** SQUARE images, or images as tall as the screen allows. */
    public String imageRatio = "SQUARE";

    public boolean isQuantityHidden() {
        return quantityHidden;
    }

    public boolean isProductPagesEnabled() {
        return productPagesEnabled;
    }

    public ProductPageConfig getProductPageConfig() {
        return productPageConfig;
    }

    public boolean isAvailableOnlineOnly() {
        return availableOnlineOnly;
    }

    public String getVariantSelectorType() {
        return variantSelectorType;
    }

    public boolean isRecommendedProductsEnabled() {
        return recommendedProductsEnabled;
    }

    public boolean isFeedbackEnabled() {
        return feedbackEnabled;
    }

    public boolean isRecentlyViewedEnabled() {
        return recentlyViewedEnabled;
    }

    public boolean isShareUsingProductUrl() {
        return shareUsingProductUrl;
    }

    public String getImageRatio() {
        return imageRatio;
    }

    /** Whether product lists show the quick-sort bar (the "quickSort" module). */
    public boolean isQuickSortEnabled() {
        return AppConfig.isModuleEnabled("quickSort");
    }

    /** Whether store links of the app's web pages open its own screens (the "linkInterception" module). */
    public boolean isLinkInterceptionEnabled() {
        return AppConfig.isModuleEnabled("linkInterception");
    }

    /** Whether collection lists show the filter button (the "filter" module). */
    public boolean isFilterVisible() {
        return AppConfig.isModuleEnabled("filter");
    }

    /** The app's id on the app platform, and its client id for the Customer Account API login. */
    public String appId;
    public String clientId;

    public String getAppId() {
        return appId;
    }

    public String getClientId() {
        return clientId;
    }
}
