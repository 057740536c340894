/*
 * Stand-in for the Storefront SDK's Mutation response class.
 */
package shopify;

public class Mutation extends graphql.ResponseNode {
}
