package com.belrito.base.activity;

/** The customer's profile details screen. */
public class CommonProfileDetailActivity extends BelritoBaseActivity {
}
