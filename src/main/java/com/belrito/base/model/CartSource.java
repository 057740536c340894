package com.belrito.base.model;

/** Where in the app an internal-tracker event comes from: its category. */
public enum CartSource {
    /**
     * One constant for each area of the app that raises tracker events.
     */
    APPLICATION, BASKET, CHECKOUT, MENU, NOTIFICATION, ORDER, PAGE, PRODUCT, QUICK_ACTION, SEARCH, SHOWCASE
}
