/*
 * Stand-in for the Storefront SDK's DiscountApplicationEdge response class.
 */
package storefront;

public class DiscountApplicationEdge extends graphql.ResponseNode {
}
