/*
 * Runs a follow-up step of the edit-profile screen, chosen by the action code given at
 * construction. Codes 0, 2 and any unlisted code show the profile-success alert and refresh the
 * profile. They hand the alert a new instance with code 3, whose run finishes the host activity.
 * Code 1 copies the country picker's flag drawable into the screen's flag image.
 */
package app.checkout.ui;

import app.listener.StringIds;
import com.belrito.base.fragment.CommonEditProfileFragment;
import com.belrito.base.util.AlertDialogHelper;

public final class EditProfileRunnable implements Runnable {
    public final int action;
    public final CommonEditProfileFragment fragment;

    public EditProfileRunnable(CommonEditProfileFragment commonEditProfileFragment, int action) {
        this.action = action;
        this.fragment = commonEditProfileFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CommonEditProfileFragment commonEditProfileFragment = this.fragment;
        switch (this.action) {
            case 0:
                // The alert is shown before refreshProfile runs; finishing the activity is left to
                // the code-3 instance handed to the alert.
                new AlertDialogHelper(commonEditProfileFragment.getHostContext()).showAlert(commonEditProfileFragment.getString(StringIds.my_profile_alert_message_profile_success), new EditProfileRunnable(commonEditProfileFragment, 3));
                commonEditProfileFragment.refreshProfile();
                break;
            case 1:
                commonEditProfileFragment.flagImage.setImageDrawable(commonEditProfileFragment.countryPicker.getImageViewFlag().getDrawable());
                break;
            case 2:
                new AlertDialogHelper(commonEditProfileFragment.getHostContext()).showAlert(commonEditProfileFragment.getString(StringIds.my_profile_alert_message_profile_success), new EditProfileRunnable(commonEditProfileFragment, 3));
                commonEditProfileFragment.refreshProfile();
                break;
            case 3:
                // The fragment must still be attached, as getActivity() returns null once it is
                // detached.
                commonEditProfileFragment.getActivity().finish();
                break;
            default:
                new AlertDialogHelper(commonEditProfileFragment.getHostContext()).showAlert(commonEditProfileFragment.getString(StringIds.my_profile_alert_message_profile_success), new EditProfileRunnable(commonEditProfileFragment, 3));
                commonEditProfileFragment.refreshProfile();
                break;
        }
    }
}
