/*
 * Lists the values of one FilterGroup, which must be set through the public filter field before
 * the view is created. The rows come from CollectionNavigator, built from the group, the
 * activity's filterOptions and the number of filters already selected. Each row shows a check mark
 * when its "input" is a key in activity.selectedFilters, followed by its label and count. A tap
 * toggles that key in the activity's shared map, shows the progress bar and asks the activity to
 * reload with a FilterHierarchyCallback on this fragment.
 */
package com.belrito.base.fragment.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.fragment.BaseFragment;

import filtermodel.FilterGroup;
import filters.FilterHierarchyCallback;
import navigation.CollectionNavigator;

import java.util.ArrayList;

import org.json.JSONObject;

/** One filter's values with their products' counts; a tap picks or drops a value and the counts follow. */
public class FilterHierarchyTypeFragment extends BaseFragment {
    public ProgressBar progressBar;
    /**
     * Read in onCreateView; set it before the fragment is added.
     */
    public FilterGroup filter;
    /**
     * Replaced in onCreateView; the adapter reads this field through a supplier, so a later
     * reassignment is what gets counted.
     */
    public ArrayList items = new ArrayList();
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filters, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        // Hidden at first because the rows come from data the activity already holds; it is shown
        // only while a reload runs.
        progressBar.setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        CommonFiltersActivity activity = (CommonFiltersActivity) requireActivity();
        items = CollectionNavigator.buildItems(filter, activity.filterOptions, CollectionNavigator.countSelected(activity.selectedFilters));
        recyclerView.setAdapter(new FilterRowsAdapter(() -> items, (row, position) -> {
            // Each item is cast to JSONObject; optString gives "" and optInt gives 0 when a key is
            // absent.
            JSONObject value = (JSONObject) items.get(position);
            String input = value.optString("input");
            // Worked out at bind time and captured by the click lambda, so the row must be bound
            // again after a toggle before its next tap undoes it.
            boolean picked = activity.selectedFilters.containsKey(input);
            // For example, a value labelled "Red" with count 4 shows "✓ Red (4)" when picked and
            // "Red (4)" otherwise.
            row.setText((picked ? "✓ " : "") + value.optString("label") + " (" + value.optInt("count") + ")");
            row.setOnClickListener(v -> {
                if (picked) {
                    activity.selectedFilters.remove(input);
                } else {
                    // The map is keyed by the value's input, with its label as the entry.
                    activity.selectedFilters.put(input, value.optString("label"));
                }
                progressBar.setVisibility(View.VISIBLE);
                activity.loadFilters(new FilterHierarchyCallback(this));
            });
        }));
        return view;
    }
}
