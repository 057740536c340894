/*
 * Applies updates and sends requests for the shipping form by kind. Kinds 0 to 3 show a retry
 * alert holding another ShippingTask, and 6, 7, 9 and 10 call the fragment's address and checkout
 * requests. Kinds 11 and 12 show validation alerts, and the rest show or clear the loading state.
 * The tasks chain: each alert is handed a task whose kind resends the failed request or, for the
 * validation alerts, ends loading. The loading view belongs to the checkout activity, and the
 * submit handler checks it to ignore repeated taps.
 */
package app.checkout.ui;

import android.view.View;
import app.listener.DrawableIds;
import app.listener.StringIds;

import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.util.AlertDialogHelper;

public final class ShippingTask implements Runnable {
    public final int kind;
    public final CommonShippingFragment fragment;

    public ShippingTask(CommonShippingFragment commonShippingFragment, int i) {
        this.kind = i;
        this.fragment = commonShippingFragment;
    }

    @Override
    public final void run() {
        // Each kind is a retry prompt, a request, an alert or a loading toggle of the shipping form
        switch (this.kind) {
            case 0:
            showRetryCreateCheckout();
            return;
            case 1:
            showRetryCreateCustomerAddress();
            return;
            case 2:
            showRetryUpdateAddress();
            return;
            case 3:
            showRetryCreateAddress();
            return;
            case 4:
            case 8:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            // Kinds 4, 8 and 13 to 18 all end loading and re-enable the continue button; 13 and 14
            // are the tasks that the validation alerts hand over.
            stopLoading();
            return;
            case 5:
            hideLoadingView();
            return;
            case 6:
            this.fragment.createAddress();
            return;
            case 7:
            this.fragment.createCustomerAddress();
            return;
            case 9:
            this.fragment.updateAddress();
            return;
            case 10:
            this.fragment.createCheckout();
            return;
            case 11:
            showFillFormAlert();
            return;
            case 12:
            showLastNameAlert();
            return;
            default:
            // Any kind above 18 or below 0 starts loading, including the 19 posted by the submit
            // handler.
            startLoading();
            return;
        }
    }

    /**
     * Retry pairs: kind 0 retries createCheckout through kind 10, 1 retries createCustomerAddress
     * through 7, 2 retries updateAddress through 9, and 3 retries createAddress through 6.
     */
    public final void showRetryCreateCheckout() {
        CommonShippingFragment commonShippingFragment = this.fragment;
        new AlertDialogHelper(commonShippingFragment.getSafeContext()).showRetryAlert(new ShippingTask(commonShippingFragment, 10), true);
    }

    public final void showRetryCreateCustomerAddress() {
        CommonShippingFragment commonShippingFragment = this.fragment;
        new AlertDialogHelper(commonShippingFragment.getSafeContext()).showRetryAlert(new ShippingTask(commonShippingFragment, 7), true);
    }

    public final void showRetryUpdateAddress() {
        CommonShippingFragment commonShippingFragment = this.fragment;
        new AlertDialogHelper(commonShippingFragment.getSafeContext()).showRetryAlert(new ShippingTask(commonShippingFragment, 9), true);
    }

    public final void showRetryCreateAddress() {
        CommonShippingFragment commonShippingFragment = this.fragment;
        new AlertDialogHelper(commonShippingFragment.getSafeContext()).showRetryAlert(new ShippingTask(commonShippingFragment, 6), true);
    }

    public final void stopLoading() {
        CommonShippingFragment commonShippingFragment = this.fragment;
        commonShippingFragment.continueButton.setEnabled(true);
        ((CommonCheckoutActivity) commonShippingFragment.getActivity()).loadingView.setVisibility(View.GONE);
    }

    /**
     * Unlike stopLoading, this leaves the continue button as it was.
     */
    public final void hideLoadingView() {
        ((CommonCheckoutActivity) this.fragment.getActivity()).loadingView.setVisibility(View.GONE);
    }

    /**
     * The incomplete-form alert is given a kind 14 task and the last-name alert a kind 13 task,
     * both of which end loading, so the form can be submitted again afterwards.
     */
    public final void showFillFormAlert() {
        CommonShippingFragment commonShippingFragment = this.fragment;
        new AlertDialogHelper(commonShippingFragment.getSafeContext()).showInfoAlert(commonShippingFragment.getResources().getString(StringIds.application_alert_message_please_fill), commonShippingFragment.getString(StringIds.button_title_ok).toUpperCase(), new ShippingTask(commonShippingFragment, 14));
    }

    public final void showLastNameAlert() {
        CommonShippingFragment commonShippingFragment = this.fragment;
        AlertDialogHelper alertDialogHelper = new AlertDialogHelper(commonShippingFragment.getSafeContext());
        alertDialogHelper.showIconAlert(DrawableIds.warning_icon, commonShippingFragment.getString(StringIds.alert_title_warning).toUpperCase(), commonShippingFragment.getString(StringIds.checkout_alert_message_adress_last_name_error), commonShippingFragment.getString(StringIds.button_title_ok).toUpperCase(), new ShippingTask(commonShippingFragment, 13));
    }

    /**
     * Disabling the button and showing the activity's loading view together make the submit
     * handler ignore taps until a stop-loading kind runs.
     */
    public final void startLoading() {
        CommonShippingFragment commonShippingFragment = this.fragment;
        commonShippingFragment.continueButton.setEnabled(false);
        ((CommonCheckoutActivity) commonShippingFragment.getActivity()).loadingView.setVisibility(View.VISIBLE);
    }
}
