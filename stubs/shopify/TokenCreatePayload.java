/*
 * Stand-in for the Storefront SDK's CustomerAccessTokenCreatePayload response class.
 */
package shopify;

public class TokenCreatePayload extends graphql.ResponseNode {
}
