/*
 * Stand-in for the Storefront SDK's Collection response class.
 */
package shopify;

public class ShopifyCollection extends graphql.ResponseNode {
    /** Its products, as asked for. */
    public storefront.ProductConnection getContent() {
        return (storefront.ProductConnection) get("products");
    }

}
