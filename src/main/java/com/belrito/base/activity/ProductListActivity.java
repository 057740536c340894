package com.belrito.base.activity;

import com.belrito.base.model.SearchParams;
import com.belrito.base.service.ProductService;
import com.belrito.base.util.ProductListCallback;

import java.util.ArrayList;

import storefront.FilterInput;

/** The screen of a search's results (its words in the "keyword" extra), shown by the category list. */
public class ProductListActivity extends BelritoBaseActivity {
    /** The filters picked for the search, null when none. */
    public ArrayList<FilterInput> filters;

    /** A page of the search's products, after the cursor pageNo (null for the first). */
    public void searchProducts(int pageIndex, String pageNo, SearchParams sortKey, ProductListCallback callback) {
        ProductService.searchProducts(getIntent().getStringExtra("keyword"), sortKey, pageNo, filters, callback);
    }
}
