package com.belrito.base.activity;

/** A collection's product list shown on its own screen. */
public class CommonCategoryActivity extends BelritoBaseActivity {
}
