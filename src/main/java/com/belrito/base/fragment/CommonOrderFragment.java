package com.belrito.base.fragment;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** The customer's orders. */
public class CommonOrderFragment extends BaseFragment {
    public View emptyLayout;
    public View progressBar;
    public RecyclerView recycler;
}
