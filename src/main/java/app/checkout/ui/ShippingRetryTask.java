/*
 * Carries a text argument into one of three shipping form actions. Kind 0 shows a retry alert,
 * kind 1 fetches shipping rates for the text, and any other kind submits the address with the text
 * as its argument.
 */
package app.checkout.ui;

import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.util.AlertDialogHelper;

public final class ShippingRetryTask implements Runnable {
    public final int kind;
    public final CommonShippingFragment fragment;
    public final String text;

    public ShippingRetryTask(CommonShippingFragment commonShippingFragment, String str, int i) {
        this.kind = i;
        this.fragment = commonShippingFragment;
        this.text = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            showRetry();
            return;
            case 1:
            fetchRates();
            return;
            default:
            submitAddress();
            return;
        }
    }

    public final void showRetry() {
        CommonShippingFragment commonShippingFragment = this.fragment;
        // The alert is given a kind 2 task with the same text, so the retry leads to the address
        // submission, not to fetching rates.
        new AlertDialogHelper(commonShippingFragment.getSafeContext()).showRetryAlert(new ShippingRetryTask(commonShippingFragment, this.text, 2), true);
    }

    public final void fetchRates() {
        this.fragment.fetchRates(this.text);
    }

    public final void submitAddress() {
        this.fragment.submitAddress(this.text);
    }
}
