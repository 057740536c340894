/*
 * Hands the result of a profile update to the profile fragment's UI thread. On success it runs
 * EditProfileRunnable of kind 0; on failure it runs a ProfileUpdateAlert of kind 2 that carries
 * the results.
 */
package app.checkout.ui;

import com.belrito.base.fragment.CommonEditProfileFragment;
import com.belrito.base.service.ResultCallback;

/** The answer of the profile update: the outcome goes to the profile screen's UI thread. */
public class ProfileUpdateCallback implements ResultCallback {
    public final CommonEditProfileFragment fragment;
    public final int kind;

    public ProfileUpdateCallback(CommonEditProfileFragment fragment) {
        this(fragment, 0);
    }

    public ProfileUpdateCallback(CommonEditProfileFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onResult(Object[] results, boolean success) {
        // The answer can arrive after the fragment has left its activity, where requireActivity
        // would throw, so the result is dropped.
        if (fragment.getActivity() != null) {
            fragment.requireActivity().runOnUiThread(success ? new EditProfileRunnable(fragment, 0) : new ProfileUpdateAlert(fragment, results, 2));
        }
    }
}
