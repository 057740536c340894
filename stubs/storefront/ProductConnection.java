/*
 * Stand-in for the Storefront SDK's ProductConnection response class: a page of products.
 */
package storefront;

import java.util.List;

public class ProductConnection extends graphql.ResponseNode {
    /** The products of the page (its nodes). */
    public List<?> getProducts() {
        return (List<?>) get("nodes");
    }
}
