package com.belrito.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.belrito.base.adapter.CommonSortListAdapter;
import com.belrito.base.model.AppConfig;
import com.belrito.base.model.SearchParams;
import com.belrito.base.service.ProductService;
import com.belrito.theme3.adapter.Theme3ItemListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.checkout.ui.MultiCallback;
import app.checkout.ui.ServiceCallback;
import app.listener.SortListResIds;
import app.listener.StringIds;
import app.tasks.SwitchClickListener;
import navigation.CollectionNavigator;
import org.json.JSONObject;
import storefront.SortKey;

/**
 * The base of the product list screens: the list and its adapter, the sort and filter state, and
 * the paging of the products shown.
 */
public class BaseListFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public Theme3ItemListAdapter itemListAdapter;
    public TextView filterTextView;
    public CommonSortListAdapter sortAdapter;
    public String categoryId;
    public String menuId;
    /** How the list is sorted (one of getSortList's entries). */
    public SearchParams sortKey;
    /** The cursor of the next page, null for the first. */
    public String pageNo;
    /** The number of pages asked for so far, 0 before the first. */
    public int pageIndex;
    /** Whether the last page said that more follow. */
    public Boolean hasNextPage;
    /** The filters picked on the filters screen, null or empty when none. */
    public ArrayList filterParams;
    /** The filters the last page offered. */
    public List shopifyFilters;
    /** The products that matched the picked filters. */
    public List filteredProducts;
    /** The collection's title, for the filters screen. */
    public String categoryName;
    /** The highest price of the filters' price range, worked out again when recalculateMaxValue is set. */
    public Float maxValue;
    /**
     * True at first, so the price range's top is worked out from the first products seen.
     */
    public boolean recalculateMaxValue = true;
    /** The filters picked and the sort key, as the filters screen takes them back. */
    public java.util.ArrayList selectedFilters;
    public String selectedSortKey;
    /** The last products page as the search integration answered it. */
    public JSONObject responseObject;

    /** The category comes with the screen's arguments, before its view is made. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, categoryId stays null.
        if (getArguments() != null) {
            categoryId = getArguments().getString("categoryId");
        }
    }

    /** The context of the activity the list is shown in. */
    public Context fragmentContext() {
        return getSafeContext();
    }

    /** The filter button's label, with the number of filters picked when there are any; it opens the filters screen. */
    public void setupFilterTextView(TextView view) {
        String title = getString(StringIds.filter_button_title);
        // With two filters picked, the label is the title followed by " (2)". With none, it is the
        // title alone.
        view.setText(hasActiveFilter() ? title + " (" + filterParams.size() + ")" : title);
        view.setOnClickListener(new SwitchClickListener(this, 9));
    }

    /**
     * The filters picked on the filters screen (request 100): the list shows its first page again
     * with them, in place of the products shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the filters screen's OK with data changes anything. A cancel keeps the current
        // filters and products.
        if (requestCode != 100 || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        selectedFilters = (ArrayList) data.getSerializableExtra("selectedFilterList");
        // filterParams is rebuilt from the returned list before the label is redrawn, so the label
        // counts the new filters.
        filterParams = CollectionNavigator.toFilterInputs(selectedFilters);
        setupFilterTextView(filterTextView);
        // Paging starts again from the first page, because the new filters change which products
        // there are.
        pageNo = null;
        pageIndex = 0;
        // This needs the fragment's view to exist when the result comes back.
        View progressView = getView().findViewById(app.listener.ResourceIds.progressBar);
        progressView.setVisibility(View.VISIBLE);
        ProductService.getProductsByCategory(getActivity(), null, categoryId,
                new MultiCallback(true, this, null, progressView),
                sortKey, null, filterParams);
    }

    /** A page of the search integration's products for the query; reset drops the products shown first. */
    public void loadProducts(View progressView, boolean reset, String query) {
        ServiceCallback callback = new ServiceCallback(this, progressView, reset);
        // Each load makes a new queue and stops it once its one request finishes, so the queue's
        // threads do not keep running.
        RequestQueue queue = Volley.newRequestQueue(getSafeContext());
        queue.addRequestFinishedListener(finished -> queue.stop());
        // The query is appended as given, so it must already be URL-encoded. An error calls back
        // with no results and false.
        queue.add(new JsonObjectRequest(AppConfig.getIntegrationValue("searchanise", "url") + "?" + query, null,
                json -> callback.onResponse(new Object[] {json}, true), error -> callback.onResponse(new Object[0], false)));
    }

    public boolean hasActiveFilter() {
        return filterParams != null && !filterParams.isEmpty();
    }

    /**
     * The sort options of a search, of all products or of a collection, from their string arrays
     * (each entry "SORT_KEY,reverse,title").
     */
    public ArrayList<Object> getSortList(boolean allProducts, boolean search) {
        int arrayId = search ? SortListResIds.search_sort_list
                : allProducts ? SortListResIds.product_sort_list : SortListResIds.product_collection_sort_list;
        ArrayList<Object> sortList = new ArrayList<>();
        for (String entry : getResources().getStringArray(arrayId)) {
            // The entry is split into at most three parts, so the title may hold commas. "a,b,c,d"
            // splits into "a", "b" and "c,d".
            String[] parts = entry.split(",", 3);
            // The first part must name a SortKey constant exactly, or valueOf throws. Any second
            // part other than "true" (in any case) means not reversed.
            SearchParams params = new SearchParams(SortKey.valueOf(parts[0]), Boolean.parseBoolean(parts[1]));
            params.title = parts[2];
            sortList.add(params);
        }
        return sortList;
    }
}
