package com.belrito.base.util;

import java.util.List;

/**
 * Told when an action has finished, and whether it succeeded. A filtered product search also
 * hands on its page of results.
 */
public interface ActionCallback {
    void onComplete(boolean success);

    /**
     * Empty by default, so only callers of a filtered search have to implement it.
     */
    default void onFiltersResult(List items, String sortKey, Boolean isViewType, List filters, int totalCount) {
    }
}
