/*
 * Stand-in for the Storefront SDK's Localization response class.
 */
package shopify;

public class Localization extends graphql.ResponseNode {
}
