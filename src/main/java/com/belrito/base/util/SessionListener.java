package com.belrito.base.util;

/** The names the app's screens are logged under. */
public enum SessionListener {
    MENU, PRODUCT_DETAIL
}
