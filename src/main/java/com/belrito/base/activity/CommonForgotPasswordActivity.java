/*
 * Takes an email address and asks the store to send a password reset to it. The keyboard is hidden
 * first. A blank address stops with an alert whose button label is uppercased. Any other address
 * is passed unchecked to BasketService.recoverPassword, together with a CallbackDispatcher bound
 * to this screen.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.belrito.R;
import com.belrito.base.service.BasketService;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.AppUtils;

import java.util.Locale;

import app.dispatch.CallbackDispatcher;

/**
 * The screen that sends a password reset email (customerRecover); the store's answer goes through
 * CallbackDispatcher's last case to DispatchRunnable 13 (thanks, then the screen closes; or the
 * store's refusal).
 */
public class CommonForgotPasswordActivity extends BelritoBaseActivity {
    public EditText emailEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        emailEditText = findViewById(R.id.emailEditText);
        findViewById(R.id.backButton).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.sendButton).setOnClickListener(v -> send());
    }

    public void send() {
        AppUtils.hideKeyboard(this);
        // Trimming means an entry of only spaces counts as empty.
        String email = emailEditText.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            new AlertDialogHelper(this).showAlert(getString(R.string.login_alert_message_email_cannot_empty),
                    getString(R.string.button_title_ok).toUpperCase(Locale.getDefault()), null);
            return;
        }
        // No format check happens here; the store decides whether the address is accepted.
        BasketService.recoverPassword(email, new CallbackDispatcher(this, 0));
    }
}
