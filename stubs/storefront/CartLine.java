/*
 * Stand-in for the Storefront SDK's CartLine response class.
 */
package storefront;

public class CartLine extends graphql.ResponseNode {
    public Object getMerchandise() {
        return get("merchandise");
    }
}
