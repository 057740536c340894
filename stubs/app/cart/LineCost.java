/*
 * Stand-in for the Storefront SDK's CartLineCost response class: a cart line's unit price, the
 * unit price before the discount and the line's total.
 */
package app.cart;

import storefront.Money;

public class LineCost extends graphql.ResponseNode {
    public Money getAmount() {
        return (Money) get("amountPerQuantity");
    }

    public Money getTotalAmount() {
        return (Money) get("totalAmount");
    }

    public Money getCompareAtAmount() {
        return (Money) get("compareAtAmountPerQuantity");
    }
}
