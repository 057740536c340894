/*
 * Wires the account page's buttons and keeps its header in step with the saved customer. The form
 * and the address book open as activities. Orders and notifications replace this fragment through
 * show. Deletion asks for confirmation first, with ProfileTask 1 as the confirm action. onResume
 * reads the current customer from the default Realm each time the page comes back, so edits saved
 * elsewhere show without rebuilding the view.
 */
package com.belrito.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.checkout.ui.ProfileTask;
import app.listener.ResourceIds;
import app.tasks.SwitchClickListener;

import com.belrito.R;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonProfileDetailActivity;
import com.belrito.base.model.Customer;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.AppUtils;

import data.ProductQueries;
import io.realm.Realm;

import java.util.Locale;

/**
 * The customer's account page: their name and email, the profile form, the address book, the
 * orders, the notifications, the logout (SwitchClickListener 10) and the account's deletion
 * (ProfileTask 1, answered through ResponseHandler 2).
 */
public class CommonProfileFragment extends BaseFragment {
    public TextView nameText;
    public TextView emailText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        nameText = view.findViewById(R.id.profileNameText);
        emailText = view.findViewById(R.id.profileEmailText);
        view.findViewById(R.id.editProfileButton).setOnClickListener(v -> startActivity(new Intent(getContext(), CommonProfileDetailActivity.class)));
        // The address book is told it was opened from the profile through the "from" extra.
        view.findViewById(R.id.addressesButton).setOnClickListener(v ->
                startActivity(new Intent(getContext(), CommonChooseAdressActivity.class).putExtra("from", "profile")));
        // Orders come from AppUtils.createFragment with the key "order" and an empty Bundle;
        // notifications are built directly.
        view.findViewById(R.id.ordersButton).setOnClickListener(v -> show(AppUtils.createFragment("order", false, new Bundle())));
        view.findViewById(R.id.notificationsButton).setOnClickListener(v -> show(new CommonNotificationFragment()));
        view.findViewById(R.id.logoutButton).setOnClickListener(new SwitchClickListener(this, 10));
        // Both button labels are upper-cased in the default locale, and the dialog's title reuses
        // the confirm label's string.
        view.findViewById(R.id.deleteAccountButton).setOnClickListener(v -> new AlertDialogHelper(currentContext()).showConfirmDialog(
                getString(R.string.my_profile_button_delete_account), getString(R.string.account_deletion_alert_message),
                new ProfileTask(this, 1), getString(R.string.my_profile_button_delete_account).toUpperCase(Locale.getDefault()),
                getString(R.string.button_title_cancel).toUpperCase(Locale.getDefault())));
        return view;
    }

    /** The customer as saved, shown again when the page is back from the profile form. */
    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, not once in onCreateView, so the header picks up changes saved
        // while the page was away.
        Customer customer = ProductQueries.getCurrentCustomer(Realm.getDefaultInstance());
        // With no customer saved, the texts keep what they showed before.
        if (customer != null) {
            // trim drops the space when a part is empty: a first name with an empty last name
            // shows as the first name alone.
            nameText.setText((customer.getFirstName() + " " + customer.getLastName()).trim());
            emailText.setText(customer.getEmail());
        }
    }

    /**
     * Replaces the content of ResourceIds.container under the tag "profile". The cast needs the
     * host to be a BelritoBaseActivity, or it throws ClassCastException.
     */
    private void show(BaseFragment fragment) {
        ((BelritoBaseActivity) requireActivity()).replaceFragment(ResourceIds.container, requireActivity(), fragment, "profile", (short) 0);
    }
}
