/*
 * Stand-in for the Storefront SDK's PredictiveSearchLimitScope enum.
 */
package storefront;

public enum SearchLimitScope {
    ALL, EACH
}
