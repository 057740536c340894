/*
 * Stand-in for the Storefront SDK's OrderConnection response class.
 */
package storefront;

public class OrderConnection extends graphql.ResponseNode {
}
