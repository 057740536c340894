/*
 * Holds one item of an analytics event's item list. The variant is fixed when the item is built;
 * id, name, category, quantity and price are filled through setters afterwards.
 */
package com.belrito.base.model.klaviyo;

/** An item of a Firebase Analytics event's "items" list (variant 0: a product item). */
public class FirebaseItem {
    public final int variant;
    private String itemId;
    private String itemName;
    private String category;
    /**
     * A primitive, so an item whose quantity is never set reports 0.
     */
    private int quantity;
    /**
     * Boxed, so it stays null until setPrice is called.
     */
    private Double price;

    public FirebaseItem(int variant) {
        this.variant = variant;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }
}
