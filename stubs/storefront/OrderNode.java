/*
 * Stand-in for the Storefront SDK's Order response class.
 */
package storefront;

public class OrderNode extends graphql.ResponseNode {
}
