/*
 * Stand-in for the Storefront SDK's OrderEdge response class.
 */
package storefront;

public class OrderEdge extends graphql.ResponseNode {
}
