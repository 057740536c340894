package app.checkout.ui;

import android.view.View;

import app.listener.StringIds;

import com.belrito.base.fragment.CommonOrderFragment;
import com.belrito.base.util.AlertDialogHelper;

/**
 * The order screen's answer without orders, on its UI thread: 1 the customer has none (the empty
 * view), 2 the load failed without a message (an alert).
 */
public final class FragmentUiTask implements Runnable {
    public final CommonOrderFragment fragment;
    public final int kind;

    public FragmentUiTask(CommonOrderFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The progress bar is hidden in both cases. Any kind other than 1 shows the general error
        // alert.
        fragment.progressBar.setVisibility(View.GONE);
        if (kind == 1) {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            new AlertDialogHelper(fragment.getSafeContext()).showAlert(fragment.getString(StringIds.ann_error_has_occured), null);
        }
    }
}
