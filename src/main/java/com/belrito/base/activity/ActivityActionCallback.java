package com.belrito.base.activity;

/** Told what a product-page search found: the result and whether there was one. */
public interface ActivityActionCallback {
    void onSearchResult(Object result, boolean found);
}
