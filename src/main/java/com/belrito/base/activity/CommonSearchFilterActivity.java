package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.model.IntegrationSettings;
import com.belrito.base.model.Product;
import com.belrito.base.model.SearchParams;
import com.belrito.base.model.TagItem;
import com.belrito.base.service.ProductService;
import com.belrito.base.util.ActionCallback;
import com.belrito.base.util.AppUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.List;

import storefront.FilterInput;
import storefront.SortKey;

/** The search screen with its filters: the text searched, the picked filters in a bar, the products found. */
public class CommonSearchFilterActivity extends BelritoBaseActivity {
    /**
     * Must hold only Product objects: each row casts its item to Product when bound.
     */
    public ArrayList items = new ArrayList();
    /** The text searched for, and the label with the number of items found. */
    public String searchText;
    public android.widget.TextView itemCountText;
    /** The picked filters (CategoryItem or TagItem), shown in the filter bar, and the picked categories. */
    public ArrayList filterItems = new ArrayList();
    public ArrayList selectedCategories = new ArrayList();
    public FilteredItemAdapter filterAdapter;
    public RecyclerView filterBar;
    public RecyclerView resultsView;
    public SearchView searchView;
    /** Set while the screen changes the search text itself. */
    public boolean ignoreQueryChange;

    /** The found products' titles; a tap opens the product's page as the grid's items do. */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> resultsAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
            // The position is read at click time, so it follows rows added or removed since
            // binding; it is NO_POSITION (-1) while the list is being changed.
            holder.itemView.setOnClickListener(view -> AppUtils.handleItemClick(CommonSearchFilterActivity.this, items,
                    holder.getAdapterPosition(), new String[] {""}, "search"));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(((Product) items.get(position)).getName());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_filter);
        itemCountText = findViewById(R.id.itemCountText);
        filterBar = findViewById(R.id.filterBar);
        resultsView = findViewById(R.id.resultsView);
        searchView = findViewById(R.id.searchView);
        filterAdapter = new FilteredItemAdapter(this);
        filterBar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterBar.setAdapter(filterAdapter);
        resultsView.setLayoutManager(new LinearLayoutManager(this));
        resultsView.setAdapter(resultsAdapter);
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        // SearchFilterClickListener tells the buttons apart by index, so this array's order
        // decides each button's action.
        int[] buttons = {R.id.filterButton, R.id.resetButton, R.id.scanButton, R.id.backButton};
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new SearchFilterClickListener(this, i));
        }
        String scanned = getIntent().getStringExtra("scan_result");
        if (scanned != null) {
            // Submitting (true) fires the query listener's submit, so a code scanned before
            // opening is searched at once.
            searchView.setQuery(scanned, true);
        }
    }

    /** A scanned code is searched for. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult answers null for other request codes, and its contents are null when
        // the scan was cancelled, so those leave the query alone.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            searchView.setQuery(result.getContents(), true);
        }
    }

    /**
     * Searches the store for the text with the picked tags; the results and their count replace the
     * last ones. A shop whose settings name a search integration searches through it instead.
     */
    public void search() {
        // Read before the branch so both the integration and the store search use the same text.
        searchText = searchView.getQuery().toString();
        if (!IntegrationSettings.isDefaultSearch()) {
            // A shop with a search integration searches through it, on the integration's results screen.
            AppUtils.openSearchResults(this, getIntent().getStringExtra("cornerType"), searchText, null, null, null, "SEARCH");
            return;
        }
        ArrayList<FilterInput> filters = new ArrayList<>();
        // Only TagItem entries become filters; picked categories are not sent with this search.
        for (Object item : filterItems) {
            if (item instanceof TagItem) {
                FilterInput filter = new FilterInput();
                filter.tag = ((TagItem) item).realmGet$name();
                filters.add(filter);
            }
        }
        ActionCallback showResults = new ActionCallback() {
            @Override
            public void onComplete(boolean success) {
            }

            @Override
            public void onFiltersResult(List products, String sortKey, Boolean isViewType, List productFilters, int totalCount) {
                // Results replace the last ones; null products leave the list empty.
                items.clear();
                if (products != null) {
                    items.addAll(products);
                }
                resultsAdapter.notifyDataSetChanged();
            }
        };
        // Always sorted by relevance; the answer is handed to showResults on the UI thread through
        // AddressCallbackAdapter 0.
        ProductService.searchProducts(searchText, new SearchParams(SortKey.RELEVANCE, false), null, filters,
                (products, nextPage, hasNextPage, productFilters, totalCount) -> runOnUiThread(() ->
                        new AddressCallbackAdapter(0, this, showResults).onFiltersResult(products, SortKey.RELEVANCE.toString(), false, productFilters, totalCount)));
    }

    /** Clears the results. */
    public void resetSearch() {
        items.clear();
        resultsAdapter.notifyDataSetChanged();
        // The query and picked filters stay; only the results and their count go.
        itemCountText.setText("");
    }
}
