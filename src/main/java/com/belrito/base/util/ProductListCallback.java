package com.belrito.base.util;

import java.util.List;

/**
 * Takes one page of a product list: the products, the cursor or number of the next page, whether
 * there is one, the list's filters and its total count.
 */
public interface ProductListCallback {
    /**
     * nextPage is text, so it can carry either a cursor or a page number.
     */
    void onResult(List<?> products, String nextPage, boolean hasNextPage, List<?> filters, int totalCount);
}
