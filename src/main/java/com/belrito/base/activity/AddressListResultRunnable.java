package com.belrito.base.activity;

import com.belrito.base.model.CustomerAdress;

/**
 * The answer of reading the address book, on the main thread: the addresses (and the default one)
 * fill the list; without any, the list is shown empty (kind 0 through AddressListSetupRunnable,
 * other kinds through AddressListSetupRunnableAlt).
 */
public final class AddressListResultRunnable implements Runnable {
    public final CommonChooseAdressActivity activity;
    public final boolean success;
    public final Object[] results;
    public final int kind;

    public AddressListResultRunnable(CommonChooseAdressActivity activity, boolean success, Object[] results, int kind) {
        this.activity = activity;
        this.success = success;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (success) {
            // On success the results must hold at least two items, the second being the default
            // address.
            activity.defaultAddress = (CustomerAdress) results[1];
            // Run directly, since this already runs on the main thread.
            new ActivityCallbackRunnable(3, activity, results).run();
        } else if (kind == 0) {
            new AddressListSetupRunnable(activity).run();
        } else {
            new AddressListSetupRunnableAlt(activity).run();
        }
    }
}
