package com.belrito.base.fragment.filters;

import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import com.belrito.base.fragment.BaseFragment;
import filtermodel.FilterGroup;
import java.util.ArrayList;

/** One filter's values, level by level. */
public class FilterHierarchyTypeFragment extends BaseFragment {
    public ProgressBar progressBar;
    public FilterGroup filter;
    public ArrayList items = new ArrayList();
    public RecyclerView recyclerView;
}
