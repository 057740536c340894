/*
 * Holds the answer to a preview code: which application it opens, the shop's name, domain and
 * icon, and an access token and a storefront token.
 */
package io.swagger.client.model;

/** POST /api/preview/auth: the app a preview code opens. */
public class PreviewAuthResponseDto {
    private String applicationId, shopName, shopDomain, iconUrl, accessToken, storefrontToken;

    public String getApplicationId() { return applicationId; }

    public String getShopName() { return shopName; }

    public String getShopDomain() { return shopDomain; }

    public String getIconUrl() { return iconUrl; }

    public String getAccessToken() { return accessToken; }

    public String getStorefrontToken() { return storefrontToken; }
}
