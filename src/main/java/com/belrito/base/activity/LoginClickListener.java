/*
 * Routes the login screen's button clicks by type: 0 starts quick login, 1 opens password
 * recovery, 2 opens sign-up, 3 goes back, and any other value submits the email and password form.
 * Buttons that start work are disabled first, so a second tap cannot start it twice. The form path
 * re-enables its own button when validation fails.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belrito.base.util.AppUtils;
import com.belrito.base.util.AlertDialogHelper;

import app.listener.StringIds;

public final class LoginClickListener implements View.OnClickListener {
    public final int type;
    public final CommonLoginActivity activity;

    public LoginClickListener(CommonLoginActivity commonLoginActivity, int n) {
        this.type = n;
        this.activity = commonLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        CommonLoginActivity commonLoginActivity = this.activity;
        switch (this.type) {
            case 0:
                commonLoginActivity.quickLoginButton.setEnabled(false);
                commonLoginActivity.startQuickLogin();
                return;
            case 1: {
                commonLoginActivity.startActivity(new Intent(commonLoginActivity, CommonForgotPasswordActivity.class));
                return;
            }
            case 2: {
                // Sign-up is started for a result with CommonLoginActivity.requestCode, so its
                // outcome comes back to this login activity's onActivityResult.
                commonLoginActivity.signUpButton.setEnabled(false);
                Intent intent = new Intent(commonLoginActivity, CommonSignUpActivity.class);
                // The login source is forwarded under the from extra. Only the serviceManager
                // source also carries the four product identifiers copied from this screen's own
                // intent.
                intent.putExtra("from", commonLoginActivity.loginSource);
                if ("serviceManager".equals(commonLoginActivity.loginSource)) {
                    // An extra missing from this screen's intent comes back as null from
                    // getStringExtra and is forwarded as null.
                    intent.putExtra("productId", commonLoginActivity.getIntent().getStringExtra("productId"));
                    intent.putExtra("categoryId", commonLoginActivity.getIntent().getStringExtra("categoryId"));
                    intent.putExtra("shopifyProductId", commonLoginActivity.getIntent().getStringExtra("shopifyProductId"));
                    intent.putExtra("shopifyVariantId", commonLoginActivity.getIntent().getStringExtra("shopifyVariantId"));
                }
                commonLoginActivity.startActivityForResult(intent, CommonLoginActivity.requestCode);
                return;
            }
            case 3: {
                commonLoginActivity.onBackPressed();
                return;
            }
            default: {
                AppUtils.hideKeyboard(commonLoginActivity);
                commonLoginActivity.loginButton.setEnabled(false);
                if (!TextUtils.isEmpty(commonLoginActivity.emailEditText.getText()) && !TextUtils.isEmpty(commonLoginActivity.passwordEditText.getText())) {
                    commonLoginActivity.login(null, null);
                } else {
                    // Validation failed, so the button that was disabled above is re-enabled for
                    // another try.
                    commonLoginActivity.loginButton.setEnabled(true);
                    // The alert follows the order of the checks. Both fields empty gives the
                    // please-fill message, and an empty email alone gives the email message.
                    // Otherwise only the password can be empty, so an email with a blank password
                    // shows the password message. Each OK label is upper-cased with the default
                    // locale.
                    if (TextUtils.isEmpty(commonLoginActivity.emailEditText.getText()) && TextUtils.isEmpty(commonLoginActivity.passwordEditText.getText())) {
                        new AlertDialogHelper(commonLoginActivity.getCurrentActivity())
                                .showAlert(commonLoginActivity.getString(StringIds.application_alert_message_please_fill),
                                commonLoginActivity.getString(StringIds.button_title_ok).toUpperCase(), null);
                    } else if (TextUtils.isEmpty(commonLoginActivity.emailEditText.getText())) {
                        new AlertDialogHelper(commonLoginActivity.getCurrentActivity())
                                .showAlert(commonLoginActivity.getString(StringIds.login_alert_message_email_cannot_empty),
                                commonLoginActivity.getString(StringIds.button_title_ok).toUpperCase(), null);
                    } else {
                        new AlertDialogHelper(commonLoginActivity.getCurrentActivity())
                                .showAlert(commonLoginActivity.getString(StringIds.login_alert_message_password_cannot_empty),
                                commonLoginActivity.getString(StringIds.button_title_ok).toUpperCase(), null);
                    }
                }
                return;
            }
        }
    }
}
