/*
 * Moves an address list result onto the UI thread by posting an AddressListResultRunnable with the
 * same success flag and result array.
 */
package com.belrito.base.activity;

public final class ChooseAddressCallback implements com.belrito.base.service.ResultCallback {
    public final int kind;
    public final CommonChooseAdressActivity activity;

    public ChooseAddressCallback(CommonChooseAdressActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object[] objArr, boolean success) {
        // The kinds are swapped on the way through: kind 0 becomes runnable kind 1, and any other
        // kind becomes runnable kind 0.
        switch (kind) {
            case 0:
                AddressListResultRunnable runnable = new AddressListResultRunnable(activity, success, objArr, 1);
                activity.runOnUiThread(runnable);
                return;
            default:
                AddressListResultRunnable runnable2 = new AddressListResultRunnable(activity, success, objArr, 0);
                activity.runOnUiThread(runnable2);
                return;
        }
    }
}
