package com.belrito.base.fragment;

import android.graphics.Typeface;
import android.view.View;

/** The checkout's review step: the order, the shop's policies, the place-order button. */
public class CommonReviewFragment extends BaseFragment {
    public View loadingView;
    public Typeface textFont;
    /** The order's content, shown once its prices are in; struckText is the price before discounts. */
    public View contentView;
    public android.widget.TextView struckText;
    public View extraView;
}
