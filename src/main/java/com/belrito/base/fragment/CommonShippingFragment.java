package com.belrito.base.fragment;

import android.widget.TextView;

/** The shipping step of the checkout: the text of the option picked in its dialogs. */
public class CommonShippingFragment extends BaseFragment {
    public TextView selectionText;
}
