/*
 * Restores full opacity on one of the login screen's two input fields as soon as its text changes.
 * Type 0 picks the email field and any other value picks the password field. Only onTextChanged
 * acts; the before and after callbacks do nothing.
 */
package com.belrito.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

public final class AlphaTextWatcher implements TextWatcher {
    public final int type;
    public final CommonLoginActivity activity;

    public AlphaTextWatcher(CommonLoginActivity commonLoginActivity, int n) {
        this.type = n;
        this.activity = commonLoginActivity;
    }

    private final void afterEmailTextChanged(Editable editable) {}

    private final void afterPasswordTextChanged(Editable editable) {}

    private final void beforeEmailTextChanged(CharSequence charSequence, int n, int n2, int n3) {}

    private final void beforePasswordTextChanged(CharSequence charSequence, int n, int n2, int n3) {}

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        // Setting alpha to 1.0 again on every keystroke leaves the same result, so repeated calls
        // are harmless.
        switch (this.type) {
            case 0:
                this.activity.emailEditText.setAlpha(1.0F);
                return;
            default:
                this.activity.passwordEditText.setAlpha(1.0F);
                return;
        }
    }
}
