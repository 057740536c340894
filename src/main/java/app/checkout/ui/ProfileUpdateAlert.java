package app.checkout.ui;

import com.belrito.base.fragment.CommonEditProfileFragment;
import com.belrito.base.util.AlertDialogHelper;

/**
 * On the profile screen's UI thread: 1 the profile was saved, 2 it was not (the error message
 * first in the results, when there is one).
 */
public class ProfileUpdateAlert implements Runnable {
    public final CommonEditProfileFragment fragment;
    public final Object[] results;
    public final int kind;

    public ProfileUpdateAlert(CommonEditProfileFragment fragment, Object[] results, int kind) {
        this.fragment = fragment;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        // requireActivity throws if the fragment is detached when this runs.
        AlertDialogHelper alert = new AlertDialogHelper(fragment.requireActivity());
        if (kind == 1) {
            alert.showSuccess();
        } else {
            // Only a String first result is shown. A null, missing or non-String first result
            // falls back to the general error text.
            Object message = results != null && results.length > 0 ? results[0] : null;
            alert.showAlert(message instanceof String ? (String) message
                    : fragment.getString(app.listener.StringIds.ann_error_has_occured), null);
        }
    }
}
