/*
 * Stand-in for the Storefront SDK's DiscountApplicationConnection response class.
 */
package storefront;

public class DiscountApplicationConnection extends graphql.ResponseNode {
}
