package com.belrito.base.activity;

import android.view.View;

/**
 * Click listener for {@link CommonCALoginActivity}:
 *
 *  - branch 0: back
 *  - branch 1: disables the login button and starts the login
 */
public final class CALoginClickListener implements View.OnClickListener {

    public final int branch;
    public final CommonCALoginActivity activity;

    public CALoginClickListener(CommonCALoginActivity activity, int branch) {
        this.branch = branch;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (branch) {
            case 0:
                activity.onBackPressed();
                return;
            default:
                // The button is disabled first so a second tap cannot start another login while
                // this one runs.
                activity.getLoginButton().setEnabled(false);
                activity.performLogin();
        }
    }
}
