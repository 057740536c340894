package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.belrito.R;

/** The screen that picks a product's variant and its quantity, with a way to the basket. */
public class ChooseVariantActivity extends BelritoBaseActivity {
    /** The position of the variant shown. */
    public static int currentPosition;

    public TextView quantityText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_variant);
        quantityText = findViewById(R.id.quantityText);
        // Each listener gets its button's index in this array (back 0, plus 1, minus 2, basket 3).
        // Reordering the array changes what each button does.
        int[] buttons = {R.id.backButton, R.id.plusButton, R.id.minusButton, R.id.basketButton};
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new VariantQuantityClickListener(this, i));
        }
    }
}
