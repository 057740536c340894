/*
 * Stand-in for the Storefront SDK's QueryRoot response class.
 */
package shopify;

public class QueryRoot extends graphql.ResponseNode {
    public java.util.List<?> getNodes() {
        return (java.util.List<?>) get("nodes");
    }
}
