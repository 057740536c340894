package com.belrito.base.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.belrito.R;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.util.AppUtils;

import data.ProductQueries;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * The sheet where the shopper picks how to pay before checkout: online, which runs the basket's
 * checkout (startCheckout), or one of the shop's payment options (cash on delivery ...), which
 * goes through the app's own checkout: shipping, review, and the order placed by the store.
 */
public class CheckoutPaymentOptionBottomSheetFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Online is always added first, so index 0 in the click handler means online and every
        // later index is one of the shop's options.
        List<String> options = new ArrayList<>();
        options.add(getString(R.string.payment_option_online));
        options.addAll(ProductQueries.getShopSettings(Realm.getDefaultInstance()).getPaymentOptions());
        return new AlertDialog.Builder(requireContext())
                .setItems(options.toArray(new String[0]), (dialog, which) -> {
                    // The cast needs the sheet to be shown over a CommonBasketActivity; any other
                    // host throws ClassCastException.
                    CommonBasketActivity basket = (CommonBasketActivity) requireActivity();
                    // Only index 0 is told apart. Which shop option was picked is not passed on to
                    // the checkout screen.
                    if (which == 0) {
                        basket.startCheckout();
                    } else {
                        startActivity(new Intent(basket, AppUtils.getActivityClass("checkout", false)));
                    }
                })
                .create();
    }
}
