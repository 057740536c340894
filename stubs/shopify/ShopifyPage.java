/*
 * Stand-in for the Storefront SDK's Page response class.
 */
package shopify;

public class ShopifyPage extends graphql.ResponseNode {
}
