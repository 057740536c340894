/*
 * Carries an email and password into one of two login steps. Type 0 calls the activity's login
 * with them; any other type shows the loader and sends them to BasketService.login.
 */
package com.belrito.base.activity;

import com.belrito.base.service.BasketService;

public final class LoginRunnable implements Runnable {
    public final int type;
    public final CommonLoginActivity activity;
    public final String email;
    public final String password;

    public LoginRunnable(CommonLoginActivity commonLoginActivity, String string2, String string3, int n) {
        this.type = n;
        this.activity = commonLoginActivity;
        this.email = string2;
        this.password = string3;
    }

    @Override
    public final void run() {
        String string = this.password;
        String string2 = this.email;
        CommonLoginActivity commonLoginActivity = this.activity;
        switch (this.type) {
            case 0: {
                commonLoginActivity.login(string2, string);
                return;
            }
            default:
                // 0 is View.VISIBLE. The loader appears before the request, and
                // LoginResultCallback type 1 hides it again on failure.
                commonLoginActivity.loader.setVisibility(0);
                BasketService.login(string2, string, new LoginResultCallback(commonLoginActivity, 1));
                return;
        }
    }
}
