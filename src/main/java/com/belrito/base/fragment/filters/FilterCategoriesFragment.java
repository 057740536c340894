/*
 * Lists the filter groups of a CommonFiltersActivity. Each row is bound from activity.filters at
 * the moment it is drawn and shows a FilterGroup title. A tap pushes a FilterHierarchyTypeFragment
 * for that group into R.id.container, under the group's id. Once the list is set up, the activity
 * is asked to load the filters with a FilterCategoriesCallback on this fragment.
 */
package com.belrito.base.fragment.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.fragment.BaseFragment;

import filtermodel.FilterGroup;
import filters.FilterCategoriesCallback;

/** The filter list of the filters screen: a filter opens its values; the number of values picked above. */
public class FilterCategoriesFragment extends BaseFragment {
    public ProgressBar progressBar;
    public TextView itemCountText;
    public RecyclerView recyclerView;
    public View errorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filters, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        itemCountText = view.findViewById(R.id.itemCountText);
        errorView = view.findViewById(R.id.errorView);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        // Only works when hosted by CommonFiltersActivity; any other host throws
        // ClassCastException here.
        CommonFiltersActivity activity = (CommonFiltersActivity) requireActivity();
        // The supplier reads activity.filters on every count, so the list follows whatever list
        // that field holds at that moment.
        recyclerView.setAdapter(new FilterRowsAdapter(() -> activity.filters, (row, position) -> {
            // Each entry is cast to FilterGroup at bind time; any other type in the list throws
            // here.
            FilterGroup filter = (FilterGroup) activity.filters.get(position);
            row.setText(filter.title);
            row.setOnClickListener(v -> {
                FilterHierarchyTypeFragment values = new FilterHierarchyTypeFragment();
                // The group must be set through this field before the fragment is shown, because
                // its onCreateView builds the values from it.
                values.filter = filter;
                activity.replaceFragment(R.id.container, activity, values, filter.id, (short) 0);
            });
        }));
        // Runs after the adapter is attached, so the callback finds the list already in place.
        activity.loadFilters(new FilterCategoriesCallback(this));
        return view;
    }
}
