// Stand-in for the checkout sheet kit's completed-checkout event (not served): the order's id and
// its cart's total.
package com.shopify.checkoutsheetkit.lifecycleevents;

/**
 * Only the order id and the cart total are kept here. The kit's event also carries the order's
 * lines, addresses and payment details.
 */
public class CheckoutCompletedEvent {
    public final OrderDetails orderDetails;

    public CheckoutCompletedEvent(OrderDetails orderDetails) {
        this.orderDetails = orderDetails;
    }

    public static class OrderDetails {
        public final String id;
        public final Cart cart;

        public OrderDetails(String id, Cart cart) {
            this.id = id;
            this.cart = cart;
        }
    }

    public static class Cart {
        public final Price price;

        public Cart(Price price) {
            this.price = price;
        }
    }

    public static class Price {
        public final Money total;

        public Price(Money total) {
            this.total = total;
        }
    }

    public static class Money {
        public final Double amount;
        public final String currencyCode;

        public Money(Double amount, String currencyCode) {
            this.amount = amount;
            this.currencyCode = currencyCode;
        }
    }
}
