/*
 * Stand-in for the Storefront SDK's CustomerAccessToken response class.
 */
package shopify;

public class AccessToken extends graphql.ResponseNode {
}
