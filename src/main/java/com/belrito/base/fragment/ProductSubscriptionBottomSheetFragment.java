package com.belrito.base.fragment;

import androidx.fragment.app.DialogFragment;

/** The product page's subscription sheet: the product's selling plans (SellingPlanGroupAdapter). */
public class ProductSubscriptionBottomSheetFragment extends DialogFragment {
}
