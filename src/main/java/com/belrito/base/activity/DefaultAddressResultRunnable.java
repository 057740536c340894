/*
 * Runs on the UI thread once the request to make an address the default has answered. It first
 * hides the choosing screen's progress layout, then either reloads the address list or shows a
 * generic error alert. Only the adapter's activity and the success flag steer run.
 */
package com.belrito.base.activity;

import android.view.View;

import com.belrito.base.model.CustomerAdress;
import com.belrito.base.util.AlertDialogHelper;

import app.listener.StringIds;

/** The answer of making an address the default one: the list is read again, or an alert tells the failure. */
public final class DefaultAddressResultRunnable implements Runnable {
    public final CommonChooseAdressActivity.AddressAdapter adapter;
    public final boolean success;
    public final CustomerAdress address;
    public final int kind;

    public DefaultAddressResultRunnable(CommonChooseAdressActivity.AddressAdapter adapter, boolean success, CustomerAdress address, int kind) {
        this.adapter = adapter;
        this.success = success;
        this.address = address;
        this.kind = kind;
    }

    @Override
    public void run() {
        CommonChooseAdressActivity activity = adapter.activity;
        // The layout is hidden before either branch, so it goes away on success and on failure
        // alike.
        activity.progressLayout.setVisibility(View.GONE);
        if (success) {
            activity.loadAddresses();
        } else {
            new AlertDialogHelper(activity).showAlert(activity.getString(StringIds.ann_error_has_occured), null);
        }
    }
}
