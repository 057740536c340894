package com.belrito.base.util;

import com.belrito.base.model.SearchParams;

/** Told the sort option the shopper picked. */
public interface SearchParamsListener {
    /**
     * Gets the whole parameter set, which carries the picked sort option.
     */
    void onSearchParams(SearchParams params);
}
