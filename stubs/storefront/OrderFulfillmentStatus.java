/*
 * Stand-in for the Storefront SDK's OrderFulfillmentStatus enum.
 */
package storefront;

public enum OrderFulfillmentStatus {
    UNFULFILLED, PARTIALLY_FULFILLED, FULFILLED, RESTOCKED, PENDING_FULFILLMENT, OPEN, IN_PROGRESS, ON_HOLD, SCHEDULED
}
