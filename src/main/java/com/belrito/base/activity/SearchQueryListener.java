/*
 * Drives search from the search view. Submitting drops category filters, resets the search, runs
 * it again when there is text or a filter left, and shows the filter bar only while filters
 * remain. Clearing the text resets the search unless changes are being ignored or filters remain.
 */
package com.belrito.base.activity;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import java.util.Iterator;

import com.belrito.base.model.CategoryItem;
import com.belrito.base.util.AppUtils;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final CommonSearchFilterActivity activity;

    public SearchQueryListener(CommonSearchFilterActivity act) {
        this.activity = act;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Category filters are removed through the iterator, since removing from the list inside a
        // for-each loop would throw.
        if(activity.filterItems != null && activity.filterItems.size() > 0) {
            for (Iterator iterator = activity.filterItems.iterator(); iterator.hasNext(); ) {
                if (iterator.next() instanceof CategoryItem) {
                    iterator.remove();
                }
            }
        }
        activity.filterAdapter.notifyDataSetChanged();
        activity.resetSearch();
        if (query.length() > 0 ||
                activity.filterItems.size() > 0) {
            activity.search();
            activity.resultsView.requestFocus();
            AppUtils.hideKeyboard(activity);
        }
        // The bar is shown for the filters that remain, that is, those that are not CategoryItem.
        if (activity.filterItems.size() > 0) {
            activity.filterBar.setVisibility(View.VISIBLE);
        } else {
            activity.filterBar.setVisibility(View.GONE);
        }
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String s) {
        if (!activity.ignoreQueryChange && s.length() < 1
                && activity.filterItems.size()  < 1) {
            activity.resetSearch();
        }
        return true;
    }
}
