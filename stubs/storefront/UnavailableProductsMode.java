/*
 * Stand-in for the Storefront SDK's SearchUnavailableProductsType enum.
 */
package storefront;

public enum UnavailableProductsMode {
    HIDE, SHOW, LAST
}
