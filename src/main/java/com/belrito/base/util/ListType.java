package com.belrito.base.util;

/** The product lists named in analytics. */
public enum ListType {
    PRODUCT_LIST, FAVORITES_LIST, RECENTLY_LIST
}
