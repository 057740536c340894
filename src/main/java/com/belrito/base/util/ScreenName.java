package com.belrito.base.util;

/** Screen names reported to the trackers. */
public enum ScreenName {
    SEARCH_FILTER, PAGE, MENU, PRODUCT_DETAIL
}
