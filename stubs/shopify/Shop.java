/*
 * Stand-in for the Storefront SDK's Shop response class.
 */
package shopify;

public class Shop extends graphql.ResponseNode {
}
