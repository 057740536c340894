package com.belrito.base.fragment;

import androidx.fragment.app.DialogFragment;

/** The sheet where the shopper picks one of the shop's payment options before checkout. */
public class CheckoutPaymentOptionBottomSheetFragment extends DialogFragment {
}
