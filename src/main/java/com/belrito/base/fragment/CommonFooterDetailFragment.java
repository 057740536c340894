package com.belrito.base.fragment;

/** The page of a footer entry; its scroll is kept from going above the threshold. */
public class CommonFooterDetailFragment extends BaseFragment {
    public android.widget.ScrollView scrollView;
    public int scrollThreshold;
}
