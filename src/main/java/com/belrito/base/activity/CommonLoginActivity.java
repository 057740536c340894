package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.belrito.R;
import com.belrito.base.activity.chat.ChatListScreen;
import com.belrito.base.util.AlertDialogHelper;

import app.listener.StringIds;

/**
 * The login screen: email and password, the login, quick-login, forgot-password, sign-up and back
 * buttons, and the loader. A login signs the customer in at the store (BasketService.login); the
 * answer comes back through LoginResultCallback.
 */
public class CommonLoginActivity extends BelritoBaseActivity {
    /**
     * The sign-up screen is started with this code; onActivityResult acts only on results that
     * carry it.
     */
    public static int requestCode = 600;
    public EditText emailEditText;
    public EditText passwordEditText;
    public View loader;
    public View loginButton;
    public View quickLoginButton;
    public View signUpButton;
    public View progressView;
    public View progressLayout;
    public String loginSource;
    public String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginSource = getIntent().getStringExtra("from");
        productId = getIntent().getStringExtra("productId");
        emailEditText = findViewById(R.id.emailEditText);
        passwordEditText = findViewById(R.id.passwordEditText);
        loader = findViewById(R.id.loader);
        // The screen has one loading overlay.
        progressView = loader;
        progressLayout = loader;
        quickLoginButton = findViewById(R.id.quickLoginButton);
        signUpButton = findViewById(R.id.signUpButton);
        loginButton = findViewById(R.id.loginButton);
        emailEditText.addTextChangedListener(new AlphaTextWatcher(this, 0));
        passwordEditText.addTextChangedListener(new AlphaTextWatcher(this, 1));
        // A button's place in this array is the case LoginClickListener gets: quick login 0,
        // forgot password 1, sign up 2, back 3, login 4. Reordering it swaps what the buttons do.
        int[] buttons = {R.id.quickLoginButton, R.id.forgotPasswordButton, R.id.signUpButton, R.id.backButton, R.id.loginButton};
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new LoginClickListener(this, i));
        }
    }

    /** Signs in with these credentials; null ones are read from the form's fields. */
    public void login(String email, String password) {
        // Only a null email falls back to the form, and then the password is read from the form as
        // well, whatever was passed.
        if (email == null) {
            email = emailEditText.getText().toString().trim();
            // The password is taken as typed, untrimmed, so spaces in it count.
            password = passwordEditText.getText().toString();
        }
        new LoginRunnable(this, email, password, 1).run();
    }

    /**
     * Hides the loader and enables the login button again so the shopper can retry.
     */
    public void handleLoginFailure() {
        loader.setVisibility(View.GONE);
        loginButton.setEnabled(true);
        new AlertDialogHelper(this).showAlert(getString(StringIds.login_alert_message_error), null);
    }

    /**
     * RESULT_OK tells the opening screen that the customer is signed in.
     */
    public void handleLoginSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Back from the sign-up (request 600): its button, disabled when it opened, works again; a
     * sign-up that signed the new customer in ends the screen as a login does (ActivityCallbackRunnable 4).
     */
    @Override
    protected void onActivityResult(int code, int resultCode, Intent data) {
        super.onActivityResult(code, resultCode, data);
        if (code == requestCode) {
            signUpButton.setEnabled(true);
            if (resultCode == RESULT_OK) {
                new ActivityCallbackRunnable(4, this, new Object[0]).run();
            }
        }
    }

    public void startQuickLogin() {
    }

    /**
     * Finishes a successful login. From messaging the chats load first; otherwise the screen
     * closes at once.
     */
    public void completeLogin() {
        if ("message".equals(loginSource)) {
            // Signed in to write to the store: the chats are loaded, then listed or the main chat opens.
            ChatListScreen.load(new LoginResultCallback(this, 0));
            return;
        }
        handleLoginSuccess();
    }

    public void showLoginForm() {
        loginButton.setEnabled(true);
    }
}
