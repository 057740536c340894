package com.belrito.base.model;

import java.io.Serializable;

/** How a product list is sorted: the Storefront sort key and its direction, and the list's title. */
public class SearchParams implements Serializable {
    public String sortKey;
    public boolean reverse;
    public String title;

    public SearchParams(String sortKey, boolean reverse) {
        this.sortKey = sortKey;
        this.reverse = reverse;
    }
}
