package com.belrito.base.activity;

import android.os.Bundle;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.belrito.base.model.AppConfig;
import com.belrito.base.model.IntegrationSettings;
import com.belrito.base.model.SearchParams;
import com.belrito.base.service.SearchQueryBuilder;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.ProductListCallback;

import org.json.JSONObject;

import java.util.ArrayList;

import app.checkout.ui.DataResultCallback;

/**
 * The results of a search through the search integration the shop's settings name: the product
 * grid of ProductListActivity, each page asked of the provider (at its "url") and read by
 * CallbackRunnable 2. It keeps the last answer, paging, the products found and the filters.
 */
public class IntegrationSearchFilterActivity extends ProductListActivity {
    public JSONObject responseJson;
    public int currentPage = 1;
    public boolean hasNextPage;
    public ArrayList productList = new ArrayList();
    public ArrayList filters;
    /** The search integration the results come from. */
    public String searchSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Chosen before super.onCreate, so it is set before anything the base screen starts. Any
        // provider other than searchanise gives boostsearch.
        searchSource = IntegrationSettings.isSearchProvider("searchanise") ? "searchanise" : "boostsearch";
        super.onCreate(savedInstanceState);
    }

    /** A page (from 0) of the provider's products for the keyword; each found one joins the filters' products. */
    @Override
    public void searchProducts(int pageIndex, String pageNo, SearchParams sortKey, ProductListCallback callback) {
        String keyword = getIntent().getStringExtra("keyword");
        // productList grows with every page and nothing here clears it. The filters therefore see
        // every product found so far, not just this page's.
        DataResultCallback answer = new DataResultCallback(this, keyword, (ProductListCallback) (products, nextPage, more, found, total) -> {
            if (products != null) {
                productList.addAll(products);
            }
            new ActivityCallbackRunnable(10, this, productList).run();
            callback.onResult(products, nextPage, more, found, total);
        }, 2);
        // pageIndex counts from 0. The page size comes from AppUtils and is the same for every
        // page.
        String query = SearchQueryBuilder.buildQuery(keyword, sortKey, pageIndex, AppUtils.getPageSize());
        // Each page gets a new queue. The queue is stopped once its one request finishes, so its
        // threads do not outlive the page.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.addRequestFinishedListener(finished -> queue.stop());
        // A failed request passes an empty array with false to the same answer.
        queue.add(new JsonObjectRequest(AppConfig.getIntegrationValue(searchSource, "url") + "?" + query, null,
                json -> answer.onResult(new Object[] {json}, true), error -> answer.onResult(new Object[0], false)));
    }

    /** A page of results has been shown: the next one is asked for with the next page number. */
    public void onSearchCompleted() {
        currentPage++;
    }
}
