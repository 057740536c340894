/*
 * Stand-in for the Storefront SDK's OrderLineItem response class.
 */
package storefront;

public class LineItemNode extends graphql.ResponseNode {
    public ProductVariant getVariant() {
        return (ProductVariant) get("variant");
    }
}
