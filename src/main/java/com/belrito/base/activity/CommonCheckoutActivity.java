package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;

import com.belrito.R;
import com.belrito.base.util.AppUtils;

import data.ProductQueries;
import io.realm.Realm;

/**
 * The native checkout: its shipping step (CommonShippingFragment) holding the intent's extras
 * (address, defaultAddressId, from), then the review step (CommonReviewFragment), behind one
 * loading view. The basket's payment sheet opens it for a payment option of the shop.
 */
public class CommonCheckoutActivity extends BelritoBaseActivity {
    public View loadingView;
    /** Whether a customer is signed in: their addresses are then saved on the account. */
    public boolean isLoggedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        loadingView = findViewById(R.id.loadingView);
        // This is read once at creation, so a sign-in during checkout doesn't change it.
        isLoggedIn = ProductQueries.getCurrentCustomer(Realm.getDefaultInstance()) != null;
        // The shipping step is added only on first creation, because a recreated screen gets it
        // back from the fragment manager. The intent's extras become its arguments.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.checkoutContainer, AppUtils.createFragment("shipping", false, getIntent().getExtras()))
                    .commitNow();
        }
    }
}
