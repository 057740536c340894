/*
 * Applies a filtered search's answer on the filters screen. It clears the screen's loading flag,
 * replaces the screen's filter list with the answer's filter types, and then reports to the
 * callback. The constructor also keeps the products, total count, sort key and view type, but run
 * reads none of them.
 */
package com.belrito.base.activity;

import com.belrito.base.util.AndroidActionCallback;

import java.util.List;

/** A filtered product search's answer on the filters screen: its filters are kept, then the caller is told. */
public final class FilterResultRunnable implements Runnable {
    public final CommonFiltersActivity activity;
    public final List products;
    public final List filterTypes;
    public final int totalCount;
    public final String sortKey;
    public final Boolean isViewType;
    public final AndroidActionCallback callback;

    public FilterResultRunnable(CommonFiltersActivity activity, List products, List filterTypes, int totalCount, String sortKey,
                                Boolean isViewType, AndroidActionCallback callback) {
        this.activity = activity;
        this.products = products;
        this.filterTypes = filterTypes;
        this.totalCount = totalCount;
        this.sortKey = sortKey;
        this.isViewType = isViewType;
        this.callback = callback;
    }

    @Override
    public void run() {
        activity.isLoading = false;
        // The list is cleared before the add, so a null filterTypes leaves it empty instead of
        // keeping the previous filters.
        activity.filters.clear();
        if (filterTypes != null) {
            activity.filters.addAll(filterTypes);
        }
        // The callback is always told true, even when no filter types came back.
        callback.onComplete(true);
    }
}
