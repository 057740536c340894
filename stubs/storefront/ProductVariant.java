/*
 * Stand-in for the Storefront SDK's ProductVariant response class.
 */
package storefront;

public class ProductVariant extends graphql.ResponseNode {
    public Image getImage() {
        return (Image) get("image");
    }

    public String getTitle() {
        return (String) get("title");
    }

    public Money getPrice() {
        return (Money) get("price");
    }

    public graphql.ResponseNode getProduct() {
        return (graphql.ResponseNode) get("product");
    }
}
