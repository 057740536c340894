/*
 * Stores one order line in Realm, held in Order.orderLineItems: the variant and product ids,
 * titles, quantity, three Price amounts and an image. Getters and setters only copy fields;
 * nothing is computed here, so price, totalDiscount and totalPrice are each whatever was stored.
 */
package com.belrito.base.model;

import io.realm.RealmObject;

/** A line of an order: the variant, its title, quantity, price and discount. */
public class OrderLineItem extends RealmObject {
    public String variantId;
    public String title;
    /**
     * Boxed Integer: quantity can be null, getQuantity returns it as is, and unboxing it without a
     * check would throw.
     */
    public Integer quantity;
    public Price price;
    public Price totalDiscount;
    public Price totalPrice;
    /**
     * The image is a separate Realm object holding the line's image address; it stays null until
     * setImage is called.
     */
    public LineItemImage image;
    public String variantTitle;
    public String productId;
    /**
     * Boxed Boolean, so it can be null as well as true or false.
     */
    public Boolean requiresShipping;

    public String getVariantId() {
        return variantId;
    }

    public String getTitle() {
        return title;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Price getPrice() {
        return price;
    }

    public Price getTotalDiscount() {
        return totalDiscount;
    }

    public Price getTotalPrice() {
        return totalPrice;
    }

    public LineItemImage getImage() {
        return image;
    }

    public String getProductId() {
        return productId;
    }

    public String getVariantTitle() {
        return variantTitle;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public void setTotalPrice(Price totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setImage(LineItemImage image) {
        this.image = image;
    }

    public void setVariantTitle(String variantTitle) {
        this.variantTitle = variantTitle;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRequiresShipping(Boolean requiresShipping) {
        this.requiresShipping = requiresShipping;
    }
}
