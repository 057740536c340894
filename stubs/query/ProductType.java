/*
 * Stand-in for the Storefront SDK's SearchType enum.
 */
package query;

public enum ProductType {
    PRODUCT, PAGE, ARTICLE
}
