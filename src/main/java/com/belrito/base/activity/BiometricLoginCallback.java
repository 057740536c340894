/*
 * After a successful biometric prompt, fills the login screen's email and password fields from its
 * stored preferences and then calls its login, so the login runs the same way as one typed by
 * hand.
 */
package com.belrito.base.activity;

import androidx.biometric.BiometricPrompt;

public final class BiometricLoginCallback extends BiometricPrompt.AuthenticationCallback {

    public final CommonPreviewLoginActivity activity;

    public BiometricLoginCallback(CommonPreviewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        // A missing key gives an empty string, and that empty value is still written into the
        // field before login runs.
        String email = activity.preferences.getString("email","");
        String password = activity.preferences.getString("password","");
        activity.emailInput.setText(email);
        activity.passwordInput.setText(password);
        activity.login();
    }
}
