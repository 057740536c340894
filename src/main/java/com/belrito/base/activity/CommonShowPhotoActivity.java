package com.belrito.base.activity;

/** The full-screen product photo screen. */
public class CommonShowPhotoActivity extends BelritoBaseActivity {
}
