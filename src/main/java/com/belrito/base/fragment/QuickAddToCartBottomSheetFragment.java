package com.belrito.base.fragment;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/** The sheet that adds a product to the basket from a list: the row highlighted after an add. */
public class QuickAddToCartBottomSheetFragment extends DialogFragment {
    public View highlightView;
}
