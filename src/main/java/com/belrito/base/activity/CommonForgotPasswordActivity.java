package com.belrito.base.activity;

/** The screen that sends a password reset email. */
public class CommonForgotPasswordActivity extends BelritoBaseActivity {
}
