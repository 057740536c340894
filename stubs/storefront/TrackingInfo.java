/*
 * Stand-in for the Storefront SDK's FulfillmentTrackingInfo response class.
 */
package storefront;

public class TrackingInfo extends graphql.ResponseNode {
}
