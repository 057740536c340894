package com.belrito.base.fragment;

import android.graphics.Typeface;
import android.view.View;

/** The checkout's review step: the order, the shop's policies, the place-order button. */
public class CommonReviewFragment extends BaseFragment {
    public View loadingView;
    public Typeface textFont;
}
