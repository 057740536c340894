package com.belrito.base.activity;

/** The screen that plays a product's external video. */
public class ExternalVideoActivity extends BelritoBaseActivity {
}
