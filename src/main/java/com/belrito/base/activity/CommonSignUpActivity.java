package com.belrito.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belrito.R;
import com.belrito.base.service.BasketService;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.AppUtils;

import java.util.Locale;

import camera.TaskRunnable;

/**
 * The sign-up screen: name, email and password. The account is opened at the store
 * (BasketService.signUp) and the customer signed in with it (BasketService.login); success closes
 * the screen with RESULT_OK for the login screen that asked (request 600, camera TaskRunnable 9),
 * a refusal shows the store's message (ActivityCallbackRunnable 8).
 */
public class CommonSignUpActivity extends BelritoBaseActivity {
    public View progressView;
    public View progressLayout;
    public View signUpButton;
    public EditText firstNameEditText;
    public EditText lastNameEditText;
    public EditText emailEditText;
    public EditText passwordEditText;
    /** The screen the login was opened from ("from"), with its product extras on the intent. */
    public String source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        source = getIntent().getStringExtra("from");
        firstNameEditText = findViewById(R.id.firstNameEditText);
        lastNameEditText = findViewById(R.id.lastNameEditText);
        emailEditText = findViewById(R.id.emailEditText);
        passwordEditText = findViewById(R.id.passwordEditText);
        progressView = findViewById(R.id.loader);
        // Both names point to the same view, so either shows or hides the loader.
        progressLayout = progressView;
        signUpButton = findViewById(R.id.signUpButton);
        signUpButton.setOnClickListener(v -> signUp());
        findViewById(R.id.backButton).setOnClickListener(v -> onBackPressed());
    }

    /**
     * Checks email and password, then opens the account and signs in with it; the button stays off
     * while this runs.
     */
    public void signUp() {
        AppUtils.hideKeyboard(this);
        // The email is trimmed but the password is not, so spaces in a password are kept.
        String email = emailEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString();
        // Only email and password are required; the names may be empty.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            new AlertDialogHelper(this).showAlert(getString(R.string.application_alert_message_please_fill),
                    getString(R.string.button_title_ok).toUpperCase(Locale.getDefault()), null);
            return;
        }
        // Turned off so a second tap cannot send a second sign-up while one is running.
        signUpButton.setEnabled(false);
        progressView.setVisibility(View.VISIBLE);
        BasketService.signUp(firstNameEditText.getText().toString().trim(), lastNameEditText.getText().toString().trim(), email, password,
                (results, success) -> {
                    if (!success) {
                        // The store's answer comes on another thread, so the screen's views are
                        // touched only through runOnUiThread.
                        runOnUiThread(new ActivityCallbackRunnable(8, this, results));
                        return;
                    }
                    // The new customer is signed in with the details just given before the screen closes.
                    BasketService.login(email, password, (login, signedIn) ->
                            runOnUiThread(signedIn ? new TaskRunnable(this, true, 9) : new ActivityCallbackRunnable(8, this, null)));
                });
    }
}
