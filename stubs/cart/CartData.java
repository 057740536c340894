/*
 * Stand-in for the Storefront SDK's Cart response class, under the name the first commit uses: the
 * shopper's cart (id, checkoutUrl, lines, cost, discount codes), its fields by name.
 */
package cart;

public class CartData extends graphql.ResponseNode {
    public CartCost getCost() {
        return (CartCost) get("cost");
    }

    public CartLineConnection getLines() {
        return (CartLineConnection) get("lines");
    }
}
