package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.belrito.R;
import com.belrito.base.model.SearchParams;
import com.belrito.base.service.ProductService;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.ProductListCallback;

import java.util.ArrayList;

import storefront.FilterInput;
import storefront.SortKey;

/**
 * The screen of a search's results (its words in the "keyword" extra): the theme's product grid
 * for the search under the words, with a back button.
 */
public class ProductListActivity extends BelritoBaseActivity {
    /** The filters picked for the search, null when none. */
    public ArrayList<FilterInput> filters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ((TextView) findViewById(R.id.titleTv)).setText(getIntent().getStringExtra("keyword"));
        findViewById(R.id.backButton).setOnClickListener(view -> onBackPressed());
        // This runs only on a fresh start. After recreation the system restores the fragment, and
        // adding it again would stack a second grid.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            // The fragment is told it was opened from a search.
            arguments.putString("from", "SEARCH");
            replaceFragment(R.id.container, this, AppUtils.createFragment("category", true, arguments), null, (short) 0);
        }
    }

    /** A page of the search's products, after the cursor pageNo (null for the first), by relevance unless sorted. */
    public void searchProducts(int pageIndex, String pageNo, SearchParams sortKey, ProductListCallback callback) {
        // A null sortKey gives relevance with the flag false. The filters go as they stand, null
        // when none are picked.
        ProductService.searchProducts(getIntent().getStringExtra("keyword"),
                sortKey == null ? new SearchParams(SortKey.RELEVANCE, false) : sortKey, pageNo, filters, callback);
    }
}
