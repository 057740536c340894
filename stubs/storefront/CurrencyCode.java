/*
 * Stand-in for the Storefront SDK's CurrencyCode enum.
 */
package storefront;

public enum CurrencyCode {
    USD, EUR, GBP, TRY
}
