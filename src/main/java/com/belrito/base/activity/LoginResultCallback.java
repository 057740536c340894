/*
 * Receives service results for the login screen and moves the reaction onto the UI thread with
 * runOnUiThread. Type 0 passes only the success flag to a TaskRunnable. Any other type starts
 * ActivityCallbackRunnable with the result data on success, and on failure queues the loader
 * hiding and then the failure handling.
 */
package com.belrito.base.activity;

import com.belrito.base.service.ServiceCallback;

import camera.TaskRunnable;

public final class LoginResultCallback implements ServiceCallback {
    public final int type;
    public final CommonLoginActivity activity;

    public LoginResultCallback(CommonLoginActivity commonLoginActivity, int n) {
        this.type = n;
        this.activity = commonLoginActivity;
    }

    @Override
    public final void onResult(Object[] objectArray, boolean bl) {
        CommonLoginActivity commonLoginActivity = this.activity;
        switch (this.type) {
            case 0: {
                commonLoginActivity.runOnUiThread(new TaskRunnable(commonLoginActivity, bl, 7));
                return;
            }
            default: {
                if (bl) {
                    commonLoginActivity.runOnUiThread(new ActivityCallbackRunnable(4, commonLoginActivity, objectArray));
                } else {
                    // The two runnables are queued in this order, so the loader is already hidden
                    // when handleLoginFailure runs.
                    commonLoginActivity.runOnUiThread(new LoginUiRunnable(commonLoginActivity, 0));
                    commonLoginActivity.runOnUiThread(new LoginUiRunnable(commonLoginActivity, 1));
                }
                return;
            }
        }
    }
}
