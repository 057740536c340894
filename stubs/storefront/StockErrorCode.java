/*
 * Stand-in for the Storefront SDK's CartErrorCode enum.
 */
package storefront;

public enum StockErrorCode {
    INVALID, MERCHANDISE_OUT_OF_STOCK, MERCHANDISE_NOT_FOUND, INVALID_MERCHANDISE_LINE, DISCOUNT_CODE_NOT_APPLICABLE
}
