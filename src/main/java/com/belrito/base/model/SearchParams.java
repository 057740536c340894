package com.belrito.base.model;

import java.io.Serializable;

import storefront.SortKey;

/** How a product list is sorted: the Storefront sort key and its direction, and the list's title. */
public class SearchParams implements Serializable {
    public SortKey sortKey;
    public boolean reverse;
    public String title;

    /** Whether the list keeps its own order (no sort key applies). */
    public boolean customSort;

    /**
     * Leaves sortKey null and reverse false.
     */
    public SearchParams() {
    }

    public void setCustomSort(boolean customSort) {
        this.customSort = customSort;
    }

    /**
     * title stays null and customSort stays false.
     */
    public SearchParams(SortKey sortKey, boolean reverse) {
        this.sortKey = sortKey;
        this.reverse = reverse;
    }
}
