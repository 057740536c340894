/*
 * Stand-in for the Storefront SDK's CartLineCost response class: a cart line's unit price and the
 * unit price before the discount.
 */
package app.cart;

import storefront.Money;

public class LineCost extends graphql.ResponseNode {
    public Money getAmount() {
        return (Money) get("amountPerQuantity");
    }

    public Money getCompareAtAmount() {
        return (Money) get("compareAtAmountPerQuantity");
    }
}
