/*
 * Signs the store owner in to the preview panel, either with the form or through a biometric
 * prompt handled by BiometricLoginCallback. The prompt opens only when an email is already kept
 * and the device has weak biometrics. login posts the credentials asynchronously. On success it
 * stores the token in the static sessionToken, which the panel's web screens put in their address,
 * keeps the credentials and finishes with RESULT_OK. A scanner result arriving in onActivityResult
 * ends the screen with the scanned code instead.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.util.AlertDialogHelper;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import app.listener.StringIds;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.PreviewAuthResponseDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The store owner's sign-in to the app panel (email and password, filled from the kept ones after
 * a fingerprint or face when the device has one), or a preview code scanned here, which goes back
 * to the scan screen as "SCAN_RESULT".
 */
public class CommonPreviewLoginActivity extends BelritoBaseActivity {
    /** The owner's session with the panel for this run of the app (the sign-in answer's token), or null. */
    public static String sessionToken;

    public SharedPreferences preferences;
    public EditText emailInput;
    public EditText passwordInput;
    public View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_login);
        preferences = BelritoApplication.instance.preferences;
        emailInput = findViewById(R.id.emailInput);
        passwordInput = findViewById(R.id.passwordInput);
        progressView = findViewById(R.id.progressView);
        // Each button's index in this array is the action number given to
        // PreviewLoginClickListener (back 0, login 1, scan 2), so reordering the array changes
        // what each button does.
        int[] buttons = {R.id.backButton, R.id.loginButton, R.id.scanButton};
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new PreviewLoginClickListener(this, i));
        }
        BiometricPrompt prompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(this), new BiometricLoginCallback(this));
        // The prompt opens only when an earlier sign-in kept an "email" and usable weak biometrics
        // are enrolled; otherwise the owner types the credentials.
        if (preferences.getString("email", null) != null && BiometricManager.from(this)
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS) {
            prompt.authenticate(new BiometricPrompt.PromptInfo.Builder().setTitle(getString(R.string.preview_login_biometric_title))
                    .setNegativeButtonText(getString(R.string.button_title_cancel)).build());
        }
    }

    /** Signs the owner in with the form's email and password; the kept ones are replaced on success. */
    public void login() {
        // The email is trimmed but the password is taken exactly as typed, so spaces in it count.
        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        // An empty field stops here with an alert; no request is sent and the progress view stays
        // hidden.
        if (email.isEmpty() || password.isEmpty()) {
            new AlertDialogHelper(this).showAlert(getString(R.string.application_alert_message_please_fill), null);
            return;
        }
        progressView.setVisibility(View.VISIBLE);
        Map<String, Object> body = new HashMap<>();
        body.put("email", email);
        body.put("password", password);
        // The callbacks arrive off the main thread, so each one switches to the UI thread before
        // touching views or finishing.
        BelritoApplication.instance.getApiClient().callAsync("POST", "/api/preview/login", null, body,
                PreviewAuthResponseDto.class, new ApiCallback<PreviewAuthResponseDto>() {
                    @Override
                    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
                        runOnUiThread(() -> {
                            progressView.setVisibility(View.GONE);
                            new AlertDialogHelper(CommonPreviewLoginActivity.this).showAlert(getString(StringIds.login_alert_message_error), null);
                        });
                    }

                    @Override
                    public void onSuccess(PreviewAuthResponseDto result, int statusCode, Map<String, List<String>> headers) {
                        runOnUiThread(() -> {
                            sessionToken = result.getAccessToken();
                            // The kept credentials are replaced only after a successful sign-in,
                            // so a failed attempt never overwrites them.
                            preferences.edit().putString("email", email).putString("password", password).apply();
                            setResult(RESULT_OK);
                            finish();
                        });
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for request codes that are not the scanner's, and a
        // cancelled scan has null contents; in both cases the screen stays open.
        IntentResult scan = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scan != null && scan.getContents() != null) {
            // A scan returns RESULT_OK just as a sign-in does, so the caller tells the two apart
            // by the "SCAN_RESULT" extra.
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", scan.getContents()));
            finish();
        }
    }
}
