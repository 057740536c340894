/*
 * Stand-in for the Storefront SDK's Country response class.
 */
package shopify;

public class Country extends graphql.ResponseNode {
}
