/*
 * Stand-in for the Storefront SDK's CartCost response class: the cart's subtotal, total and tax
 * (the tax is null when it was not asked for).
 */
package cart;

import storefront.Money;

public class CartCost extends graphql.ResponseNode {
    public Money getSubtotalAmount() {
        return (Money) get("subtotalAmount");
    }

    public Money getTotalAmount() {
        return (Money) get("totalAmount");
    }

    public Money getTotalTaxAmount() {
        return (Money) get("totalTaxAmount");
    }
}
