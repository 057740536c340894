/*
 * Stand-in for the Storefront SDK's OrderLineItemConnection response class.
 */
package storefront;

public class LineItemConnection extends graphql.ResponseNode {
}
