/*
 * Stand-in for the Storefront SDK's PredictiveSearchResult response class.
 */
package storefront;

public class PredictiveSearchData extends graphql.ResponseNode {
}
