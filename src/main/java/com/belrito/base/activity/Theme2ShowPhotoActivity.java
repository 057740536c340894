package com.belrito.base.activity;

/** The full-screen photo screen of theme 2. */
public class Theme2ShowPhotoActivity extends BelritoBaseActivity {
}
