/*
 * Applies the outcome of an address request on the UI thread. On failure, it re-enables the add
 * button, hides progress and shows an alert. On success, it records the current customer's email
 * with analytics and asks the activity to reload its addresses.
 */
package com.belrito.base.activity;

import android.text.TextUtils;

import com.belrito.base.model.Customer;
import com.belrito.base.util.AlertDialogHelper;
import data.ProductQueries;
import io.realm.Realm;
import app.listener.StringIds;
import app.analytics.AnalyticsTracker;

public final class AddressResultRunnable implements Runnable {
    /**
     * Kind 0 and every other value run identical steps.
     */
    public final int kind;
    public final CommonChooseAdressActivity.AddressAdapter adapter;
    public final boolean success;
    public final Object[] results;

    public AddressResultRunnable(CommonChooseAdressActivity.AddressAdapter adapter, boolean success, Object[] results, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.success = success;
        this.results = results;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CommonChooseAdressActivity activity = adapter.activity;
                // A reported success with a null result array is still handled as a failure.
                if (!success || results == null) {
                    activity.addButton.setEnabled(true);
                    activity.progressLayout.setVisibility(8);
                    AlertDialogHelper alertDialogHelper = new AlertDialogHelper(activity);
                    // The first result is used as the message when present. A null or empty array,
                    // or a null first element, falls back to the generic error text. For example,
                    // results {"Invalid zip"} shows Invalid zip, while results {} shows the
                    // generic text.
                    Object msg = (results == null || results.length <= 0 || results[0] == null) ? activity.getString(StringIds.ann_error_has_occured) : results[0];
                    alertDialogHelper.showAlert(String.valueOf(msg), activity.getString(StringIds.button_title_ok).toUpperCase(), null);
                } else {
                    Customer customer = ProductQueries.getCurrentCustomer(Realm.getDefaultInstance());
                    // A missing customer or an empty email is sent as an empty string rather than
                    // null.
                    String customerEmail = customer != null && !TextUtils.isEmpty(customer.getEmail()) ? customer.getEmail() : "";
                    AnalyticsTracker.getInstance();
                    AnalyticsTracker.setUserEmail(customerEmail);
                    // The button and progress layout are not reset on this path.
                    activity.loadAddresses();
                }
                break;
            default:
                CommonChooseAdressActivity activity2 = adapter.activity;
                if (!success || results == null) {
                    activity2.addButton.setEnabled(true);
                    activity2.progressLayout.setVisibility(8);
                    AlertDialogHelper alertDialogHelper2 = new AlertDialogHelper(activity2);
                    Object msg2 = (results == null || results.length <= 0 || results[0] == null) ? activity2.getString(StringIds.ann_error_has_occured) : results[0];
                    alertDialogHelper2.showAlert(String.valueOf(msg2), activity2.getString(StringIds.button_title_ok).toUpperCase(), null);
                } else {
                    Customer customer2 = ProductQueries.getCurrentCustomer(Realm.getDefaultInstance());
                    String customerEmail2 = customer2 != null && !TextUtils.isEmpty(customer2.getEmail()) ? customer2.getEmail() : "";
                    AnalyticsTracker.getInstance();
                    AnalyticsTracker.setUserEmail(customerEmail2);
                    activity2.loadAddresses();
                }
                break;
        }
    }
}
