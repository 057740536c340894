/*
 * Describes one store by id, name and shop domain, with its currency and country codes. The fields
 * are only read through getters.
 */
package io.swagger.client.model;

/** One store of a multi-store app. */
public class MultiStoreDto {
    private String id;
    private String name;
    private String shopDomain;
    private String currencyCode;
    private String countryCode;

    public String getId() { return id; }

    public String getName() { return name; }

    public String getShopDomain() { return shopDomain; }

    public String getCurrencyCode() { return currencyCode; }

    public String getCountryCode() { return countryCode; }
}
