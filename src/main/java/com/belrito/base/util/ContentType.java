package com.belrito.base.util;

/** What a search looks for. */
public enum ContentType {
    PRODUCT
}
