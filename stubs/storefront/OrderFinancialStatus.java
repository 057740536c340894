/*
 * Stand-in for the Storefront SDK's OrderFinancialStatus enum.
 */
package storefront;

public enum OrderFinancialStatus {
    PENDING, AUTHORIZED, PARTIALLY_PAID, PARTIALLY_REFUNDED, VOIDED, PAID, REFUNDED
}
