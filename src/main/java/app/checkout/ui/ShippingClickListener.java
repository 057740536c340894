/*
 * Handles the shipping step of checkout: kind 0 opens the address picker, 1 submits the form, 2
 * shows the shipping tab and any other kind shows the pickup tab. The tabs write
 * BelritoApplication.instance.checkoutMode, 0 for shipping and 1 for pickup. The submit handler
 * reads that same global, together with the login state and the fragment's address mode, to choose
 * which request the fragment sends.
 */
package app.checkout.ui;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;

public final class ShippingClickListener implements View.OnClickListener {
    public final int kind;
    public final CommonShippingFragment fragment;

    public ShippingClickListener(CommonShippingFragment commonShippingFragment, int i) {
        this.kind = i;
        this.fragment = commonShippingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
            openAddressPicker();
            return;
            case 1:
            submit();
            return;
            case 2:
            showShipping();
            return;
            default:
            showPickup();
            return;
        }
    }

    public final void openAddressPicker() {
        this.fragment.addressPicker.open(null);
    }

    public final void submit() {
        CommonShippingFragment commonShippingFragment = this.fragment;
        if (commonShippingFragment.getActivity() != null) {
            // Ignore taps while a request is still running
            if (((CommonCheckoutActivity) commonShippingFragment.getActivity()).loadingView.getVisibility() == View.VISIBLE) {
                return;
            }
            if (commonShippingFragment.getActivity() != null) {
                // Before a request is chosen, a ShippingTask of kind 19 is posted to the UI
                // thread. That kind reaches ShippingTask's default branch, which disables the
                // continue button and shows the loading view; a later stop-loading kind reverses
                // this.
                commonShippingFragment.getActivity().runOnUiThread(new ShippingTask(commonShippingFragment, 19));
            }
        }
        // "addressEdit" updates the address when logged in and otherwise submits it as an edit.
        // "addressCreate" creates an account address when logged in; for a guest it sends a pickup
        // in pickup mode, else creates a customer address when saveToAccount is set and a_2.z is
        // false, else creates a checkout.
        String mode = commonShippingFragment.addressArgs.mode;
        switch (mode) {
            case "addressEdit":
            if (!((CommonCheckoutActivity) commonShippingFragment.getActivity()).isLoggedIn) {
                commonShippingFragment.submitAddress("addressEdit");
                return;
            } else {
                commonShippingFragment.updateAddress();
                return;
            }
            case "addressCreate":
            if (((CommonCheckoutActivity) commonShippingFragment.getActivity()).isLoggedIn) {
                commonShippingFragment.createAddress();
                return;
            } else if (BelritoApplication.instance.checkoutMode == 1) {
                commonShippingFragment.submitPickup();
                return;
            } else if (commonShippingFragment.saveToAccount && !com.google.android.gms.internal.measurement.a_2.z(BelritoApplication.instance)) {
                commonShippingFragment.createCustomerAddress();
                return;
            } else {
                commonShippingFragment.createCheckout();
                return;
            }
            default:
            // For any other mode, a logged-in user goes straight to createCheckout. A guest goes
            // through the same pickup and saveToAccount checks, then gets a checkout when a_2.z is
            // true and otherwise submits the address with the current mode.
            if (((CommonCheckoutActivity) commonShippingFragment.getActivity()).isLoggedIn) {
                // A logged-in user's address goes to the cart, with the customer as its buyer.
                commonShippingFragment.createCheckout();
                return;
            } else {
                if (BelritoApplication.instance.checkoutMode == 1) {
                    commonShippingFragment.submitPickup();
                    return;
                } else if (commonShippingFragment.saveToAccount && !com.google.android.gms.internal.measurement.a_2.z(BelritoApplication.instance)) {
                    commonShippingFragment.createCustomerAddress();
                    return;
                } else if (com.google.android.gms.internal.measurement.a_2.z(BelritoApplication.instance)) {
                    commonShippingFragment.createCheckout();
                    return;
                } else {
                    commonShippingFragment.submitAddress(commonShippingFragment.addressArgs.mode);
                    return;
                }
            }
        }
    }

    public final void showShipping() {
        CommonShippingFragment commonShippingFragment = this.fragment;
        // The global checkout mode is written before the layouts swap, so a later submit branches
        // on the tab chosen last. Choosing pickup also loads the pickup locations.
        BelritoApplication.instance.checkoutMode = 0;
        commonShippingFragment.shippingLayout.setVisibility(View.VISIBLE);
        commonShippingFragment.pickupLayout.setVisibility(View.GONE);
        CommonShippingFragment.selectTab(commonShippingFragment.shippingTab, commonShippingFragment.shippingTabIcon);
        commonShippingFragment.deselectTab(commonShippingFragment.pickupTab, commonShippingFragment.pickupTabIcon);
    }

    public final void showPickup() {
        CommonShippingFragment commonShippingFragment = this.fragment;
        BelritoApplication.instance.checkoutMode = 1;
        commonShippingFragment.shippingLayout.setVisibility(View.GONE);
        commonShippingFragment.pickupLayout.setVisibility(View.VISIBLE);
        commonShippingFragment.loadPickUpLocations();
        CommonShippingFragment.selectTab(commonShippingFragment.pickupTab, commonShippingFragment.pickupTabIcon);
        commonShippingFragment.deselectTab(commonShippingFragment.shippingTab, commonShippingFragment.shippingTabIcon);
    }
}
