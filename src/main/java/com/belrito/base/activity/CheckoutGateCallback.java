/*
 * Chains basket service calls according to the branch and forwards their results to the delegate.
 * Branch 0 ignores its input and either loads the stored basket or creates a cart. Branch 1 passes
 * on a successful response, and branch 2 goes on to checkout preparation on success. Branch 3 and
 * any other value always create a cart. Each failure reported here is an empty array with false.
 */
package com.belrito.base.activity;

import android.text.TextUtils;

import com.belrito.BelritoApplication;
import com.belrito.base.service.BasketService;
import com.belrito.base.service.CallbackWrapper;
import com.belrito.base.util.AppUtils;

import app.checkout.ui.ResponseHandler;

import java.util.Arrays;

/**
 * Passes a basket result on to the delegate. The branch decides whether the cart is loaded,
 * created, forwarded or prepared for checkout.
 */
public final class CheckoutGateCallback implements CallbackWrapper {

    public final int branch;
    public final CallbackWrapper delegate;

    public CheckoutGateCallback(CallbackWrapper delegate, int branch) {
        this.branch = branch;
        this.delegate = delegate;
    }

    @Override
    public final void onResult(Object[] response, boolean success) {
        switch (branch) {
            case 0: {
                // A non-empty stored basket id takes priority over the application's current cart.
                if (!TextUtils.isEmpty(AppUtils.getBasketId())) {
                    BasketService.loadCart(delegate, AppUtils.getBasketId());
                } else if (BelritoApplication.instance.currentCart != null || !TextUtils.isEmpty(AppUtils.getBasketId())) {
                    BasketService.createCart(delegate);
                } else {
                    delegate.onResult(new Object[0], false);
                }
                return;
            }
            case 1: {
                if (success) {
                    // The delegate receives a same-length copy of the array, not the caller's
                    // array itself.
                    delegate.onResult(Arrays.copyOf(response, response.length), true);
                } else {
                    delegate.onResult(new Object[0], false);
                }
                return;
            }
            case 2: {
                if (success) {
                    // On success the delegate must also implement ResponseHandler, or this cast
                    // throws ClassCastException.
                    BasketService.prepareCheckout((ResponseHandler) delegate);
                } else {
                    delegate.onResult(new Object[0], false);
                }
                return;
            }
            // Branch 3 and the default branch create a cart whatever the incoming result or
            // success flag.
            case 3: {
                BasketService.createCart(delegate);
                return;
            }
            default:
                BasketService.createCart(delegate);
        }
    }
}
