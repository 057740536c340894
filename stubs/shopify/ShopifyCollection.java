/*
 * Stand-in for the Storefront SDK's Collection response class.
 */
package shopify;

public class ShopifyCollection extends graphql.ResponseNode {
}
