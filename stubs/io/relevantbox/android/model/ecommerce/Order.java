/*
 * Stand-in for the RelevantBox SDK's order (not served), under the names the app's order
 * analytics call: the order's id, amounts, codes and item lines.
 */
package io.relevantbox.android.model.ecommerce;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Order {
    public final String orderId;
    public Double totalAmount;
    public Double discountAmount;
    public String coupon;
    public String discount;
    public String promotion;
    public final List<List<Object>> items = new ArrayList<>();

    private Order(String orderId) {
        this.orderId = orderId;
    }

    public static Order create(String orderId) {
        return new Order(orderId);
    }

    public Order totalAmount(Double amount) {
        totalAmount = amount;
        return this;
    }

    public Order discountAmount(Double amount) {
        discountAmount = amount;
        return this;
    }

    public Order withCoupon(String coupon) {
        this.coupon = coupon;
        return this;
    }

    public Order withDiscount(String discount) {
        this.discount = discount;
        return this;
    }

    public Order withPromotion(String promotion) {
        this.promotion = promotion;
        return this;
    }

    public void addItem(String name, String productId, int quantity, String sku, Double price, String currency, String variant) {
        items.add(Arrays.asList(name, productId, quantity, sku, price, currency, variant));
    }
}
