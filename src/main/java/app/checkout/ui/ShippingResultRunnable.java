/*
 * Shows a failed shipping request to the user in an alert on the shipping fragment. A successful
 * result changes nothing here.
 */
package app.checkout.ui;

import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.util.AlertDialogHelper;
import app.listener.StringIds;

/**
 * The shipping step's answer on the main thread (kind 0): a failure shows its message, or the
 * general error, in an alert.
 */
public final class ShippingResultRunnable implements Runnable {
    public final Object target;
    public final boolean success;
    public final Object[] results;
    public final int kind;

    public ShippingResultRunnable(Object target, boolean success, Object[] results, int kind) {
        this.target = target;
        this.success = success;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The target must be a CommonShippingFragment, or the cast throws a ClassCastException.
        CommonShippingFragment fragment = (CommonShippingFragment) target;
        // A fragment detached from its activity has no context for the dialog, so the alert is
        // skipped.
        if (!success && fragment.getActivity() != null) {
            // The first result is the message. A null or empty array, or a null first entry, falls
            // back to the general error string.
            String message = results != null && results.length > 0 && results[0] != null
                    ? String.valueOf(results[0]) : fragment.getString(StringIds.ann_error_has_occured);
            new AlertDialogHelper(fragment.getActivity()).showAlert(message, null);
        }
    }
}
