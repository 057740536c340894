/*
 * Stand-in for the Storefront SDK's Image response class.
 */
package storefront;

public class Image extends graphql.ResponseNode {
    public String getUrl() {
        return (String) get("url");
    }
}
