/*
 * Stand-in for the Storefront SDK's CartLine response class.
 */
package storefront;

public class CartLine extends graphql.ResponseNode {
    public Object getMerchandise() {
        return get("merchandise");
    }

    public int getQuantity() {
        return (Integer) get("quantity");
    }

    public app.cart.LineCost getCost() {
        return (app.cart.LineCost) get("cost");
    }
}
