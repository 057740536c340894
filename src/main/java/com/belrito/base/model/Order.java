/*
 * Stores a customer's order in Realm: plain fields hold its identity, statuses and contact, Price
 * objects hold its amounts, and three Realm lists hold line items, fulfillments and discount
 * applications. The list setters clear and refill the lists they already hold instead of replacing
 * them. getTrackingUrl derives one tracking link from the first shipment only.
 */
package com.belrito.base.model;

import java.util.Date;
import java.util.List;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** A customer's order: its number, status, amounts, shipping address, shipments, discounts and lines. */
public class Order extends RealmObject {
    /**
     * Primary key: one stored order per id.
     */
    @PrimaryKey
    public String id;
    /**
     * The order's currencyCode is stored apart from the currency codes inside each Price; nothing
     * here keeps them in agreement.
     */
    public String currencyCode;
    public Price totalPrice;
    public RealmList<OrderLineItem> orderLineItems = new RealmList<>();
    public String name;
    public String financialStatus;
    public String fulfillmentStatus;
    public String email;
    /**
     * Boxed Integer, so an order without a number is stored as null, and unboxing it without a
     * check would throw.
     */
    public Integer number;
    public String phone;
    public Date processedAt;
    public Price totalShippingPrice;
    public Price totalTax;
    public Price subtotalPrice;
    /**
     * Uses the same CustomerAdress type as the customer's saved addresses.
     */
    public CustomerAdress shippingAddress;
    public RealmList<Fulfillment> fulfillments = new RealmList<>();
    public RealmList<DiscountApplication> discountApplications = new RealmList<>();

    public String getId() {
        return id;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public Price getTotalPrice() {
        return totalPrice;
    }

    public RealmList<OrderLineItem> getOrderLineItems() {
        return orderLineItems;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFinancialStatus(String financialStatus) {
        this.financialStatus = financialStatus;
    }

    public void setFulfillmentStatus(String fulfillmentStatus) {
        this.fulfillmentStatus = fulfillmentStatus;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProcessedAt(Date processedAt) {
        this.processedAt = processedAt;
    }

    public void setTotalPrice(Price totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalShippingPrice(Price totalShippingPrice) {
        this.totalShippingPrice = totalShippingPrice;
    }

    public void setTotalTax(Price totalTax) {
        this.totalTax = totalTax;
    }

    public void setSubtotalPrice(Price subtotalPrice) {
        this.subtotalPrice = subtotalPrice;
    }

    public void setShippingAddress(CustomerAdress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public RealmList<Fulfillment> getFulfillments() {
        return fulfillments;
    }

    /** The tracking page of the first shipment's first tracking number, or null. */
    public String getTrackingUrl() {
        // Both emptiness checks guard the get(0) calls. With no fulfillments, or a first
        // fulfillment with no tracking numbers, the result is null. Later fulfillments are never
        // read, so an order whose only tracking number is on its second shipment also gives null.
        return fulfillments.isEmpty() || fulfillments.get(0).getFulFillmentTrackingInformations().isEmpty()
                ? null : fulfillments.get(0).getFulFillmentTrackingInformations().get(0).getUrl();
    }

    /**
     * Clears and refills in place like the other list setters; an empty argument leaves the order
     * with no fulfillments.
     */
    public void setFulfillments(List<Fulfillment> fulfillments) {
        this.fulfillments.clear();
        this.fulfillments.addAll(fulfillments);
    }

    public void setDiscountApplications(List<DiscountApplication> discountApplications) {
        this.discountApplications.clear();
        this.discountApplications.addAll(discountApplications);
    }

    public void setOrderLineItems(List<OrderLineItem> orderLineItems) {
        this.orderLineItems.clear();
        this.orderLineItems.addAll(orderLineItems);
    }
}
