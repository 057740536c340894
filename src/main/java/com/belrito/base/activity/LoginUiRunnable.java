/*
 * Performs one small UI step on the login screen, chosen by type: 0 hides the loader, 1 handles a
 * failed login, 2 re-enables the login button, 3 posts a LoginEvent carrying the login source, 4
 * handles a successful login, and any other value starts quick login. LoginResultCallback queues
 * types 0 and 1 after a failed attempt.
 */
package com.belrito.base.activity;

import org.greenrobot.eventbus.EventBus;
import events.LoginEvent;

public final class LoginUiRunnable implements Runnable {
    public final int type;
    public final CommonLoginActivity activity;

    public LoginUiRunnable(CommonLoginActivity commonLoginActivity, int n) {
        this.type = n;
        this.activity = commonLoginActivity;
    }

    @Override
    public final void run() {
        CommonLoginActivity commonLoginActivity = this.activity;
        switch (this.type) {
            case 0:
                // 8 is View.GONE, so the loader also gives up its layout space.
                commonLoginActivity.loader.setVisibility(8);
                return;
            case 1: {
                commonLoginActivity.handleLoginFailure();
                return;
            }
            case 2:
                commonLoginActivity.loginButton.setEnabled(true);
                return;
            case 3: {
                EventBus.getDefault().post(new LoginEvent(commonLoginActivity.loginSource));
                return;
            }
            case 4: {
                commonLoginActivity.handleLoginSuccess();
                return;
            }
            default:
                commonLoginActivity.startQuickLogin();
                return;
        }
    }
}
