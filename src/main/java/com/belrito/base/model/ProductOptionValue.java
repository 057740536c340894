package com.belrito.base.model;

/** One value of a product option. */
public class ProductOptionValue {
    /**
     * One value's text, e.g. a size; null until set.
     */
    public String value;
}
