package com.belrito.base.fragment.filters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.belrito.base.fragment.BaseFragment;

/** The filter list of the filters screen. */
public class FilterCategoriesFragment extends BaseFragment {
    public ProgressBar progressBar;
    public TextView itemCountText;
    public RecyclerView recyclerView;
    public View errorView;
}
