package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;

import com.belrito.R;
import com.belrito.base.fragment.filters.FilterCategoriesFragment;
import com.belrito.base.service.ProductService;
import com.belrito.base.util.ActionCallback;

import graphql.ResponseNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.belrito.actions.ActionRunnable;
import app.tasks.SwitchClickListener;
import navigation.CollectionNavigator;

/**
 * The filters of a collection's products ("categoryId"): its filters, then a filter's values;
 * the values picked ("selectedFilterList", each its filter input as JSON) narrow the filters'
 * counts, and the done button hands them back to the product list.
 */
public class CommonFiltersActivity extends BelritoBaseActivity {
    public HashMap filterOptions = new HashMap();
    /** The picked values: each value's input to its label. */
    public HashMap<String, String> selectedFilters = new HashMap<>();
    /** The filters of the product list as the store sent them, and as read from it. */
    public JSONObject filterJson;
    public ArrayList filters = new ArrayList();
    public boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filters);
        setTitle(getIntent().getStringExtra("categoryName"));
        // The extra is null when nothing was picked; the loop then walks an empty list.
        ArrayList<?> picked = (ArrayList<?>) getIntent().getSerializableExtra("selectedFilterList");
        for (Object input : picked == null ? new ArrayList<>() : picked) {
            // Only inputs come in, so each starts with its input as its label. A repeated input is
            // kept once, as the map key.
            selectedFilters.put(String.valueOf(input), String.valueOf(input));
        }
        findViewById(R.id.backButton).setOnClickListener(new SwitchClickListener(this, 23));
        findViewById(R.id.doneButton).setOnClickListener(view -> {
            Intent result = new Intent();
            // Only the inputs go back; the labels stay here. The sort key passes through
            // unchanged, so the list keeps its order.
            result.putExtra("selectedFilterList", new ArrayList<>(selectedFilters.keySet()));
            result.putExtra("selectedSortKey", getIntent().getStringExtra("selectedSortKey"));
            setResult(RESULT_OK, result);
            finish();
        });
        // After recreation the fragment manager restores the fragment; adding it again would stack
        // a second copy.
        if (savedInstanceState == null) {
            replaceFragment(R.id.container, this, new FilterCategoriesFragment(), null, (short) 0);
        }
    }

    /** The collection's filters with the picked values applied (ActionRunnable 13 keeps them), then the callback. */
    public void loadFilters(ActionCallback callback) {
        isLoading = true;
        // The picked inputs narrow the request, so the counts that come back fit the current
        // selection.
        ProductService.getProductsByCategory(this, null, getIntent().getStringExtra("categoryId"),
                (products, nextPage, hasNextPage, productFilters, totalCount) -> runOnUiThread(new ActionRunnable(this,
                        productFilters != null, new Object[] {toJson(productFilters)}, callback, 13)),
                null, null, CollectionNavigator.toFilterInputs(new ArrayList<>(selectedFilters.keySet())));
    }

    /** The Storefront filters as the filter JSON ({"filters":[{"id","label","values":[{"id","label","count","input"}]}]}). */
    private static JSONObject toJson(List<?> productFilters) {
        JSONArray filters = new JSONArray();
        try {
            for (Object filter : productFilters == null ? new ArrayList<>() : productFilters) {
                JSONArray values = new JSONArray();
                // Each filter's "values" is read as a List of ResponseNode.
                for (Object value : (List<?>) ((ResponseNode) filter).get("values")) {
                    ResponseNode node = (ResponseNode) value;
                    values.put(new JSONObject().put("id", node.get("id")).put("label", node.get("label"))
                            .put("count", node.get("count")).put("input", String.valueOf(node.get("input"))));
                }
                ResponseNode node = (ResponseNode) filter;
                filters.put(new JSONObject().put("id", node.get("id")).put("label", node.get("label")).put("values", values));
            }
            return new JSONObject().put("filters", filters);
        } catch (JSONException e) {
            return null;
        }
    }
}
