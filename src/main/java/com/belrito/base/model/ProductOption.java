package com.belrito.base.model;

/** An option of a product that the shopper chooses (a variant type): its name. */
public class ProductOption {
    /**
     * The option's name as shown; null until set.
     */
    public String name;
}
