/*
 * Stand-in for the Storefront SDK's PredictiveSearchType enum.
 */
package storefront;

public enum ResultType {
    COLLECTION, PRODUCT, PAGE, ARTICLE, QUERY
}
