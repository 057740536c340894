/*
 * Stand-in for the Storefront SDK's Fulfillment response class.
 */
package storefront;

public class FulfillmentNode extends graphql.ResponseNode {
}
