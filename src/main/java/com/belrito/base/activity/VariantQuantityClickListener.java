/*
 * Click handler for the variant chooser, where the mode picks going back, stepping the quantity up
 * or down, or opening the basket screen resolved by AppUtils. The quantity lives only in
 * quantityText: each step parses the text, changes the number and writes it back.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.view.View;

import com.belrito.base.util.AppUtils;

public final class VariantQuantityClickListener implements View.OnClickListener {

    // 0: back, 1: increase, 2: decrease (not below 1), otherwise: open the basket
    public final int mode;
    public final ChooseVariantActivity activity;

    public VariantQuantityClickListener(ChooseVariantActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                return;
            case 1: {
                // The text must be a plain integer, or Integer.parseInt throws
                // NumberFormatException.
                int quantity = Integer.parseInt(activity.quantityText.getText().toString());
                quantity++;
                activity.quantityText.setText(String.valueOf(quantity));
                return;
            }
            case 2: {
                int quantity = Integer.parseInt(activity.quantityText.getText().toString());
                // The lower limit is 1: a quantity of 3 becomes 2, while 1 is written back as 1.
                if (quantity > 1) {
                    quantity--;
                }
                activity.quantityText.setText(String.valueOf(quantity));
                return;
            }
            default:
                Class basketClass = AppUtils.getActivityClass("basket", false);
                activity.startActivity(new Intent(activity, basketClass));
                return;
        }
    }
}
