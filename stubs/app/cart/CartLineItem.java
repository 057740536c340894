/*
 * Stand-in for the Storefront SDK's CartLine response class under the name the basket screen uses:
 * a line of the cart with its variant (merchandise) and its cost.
 */
package app.cart;

public class CartLineItem extends storefront.CartLine {
    public Object getVariant() {
        return get("merchandise");
    }
}
