package com.belrito.base.activity;

import android.view.View;

/** The login screen: its form, loader and the source that opened it. */
public class CommonLoginActivity extends BelritoBaseActivity {
    public static int requestCode = 600;
    public View loader;
    public View loginButton;
    public View progressView;
    public View progressLayout;
    public String loginSource;
    public String productId;

    public void handleLoginFailure() {
        loader.setVisibility(View.GONE);
        loginButton.setEnabled(true);
    }

    public void handleLoginSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    public void startQuickLogin() {
    }

    public void completeLogin() {
        handleLoginSuccess();
    }

    public void showLoginForm() {
        loginButton.setEnabled(true);
    }
}
