package com.belrito.base.activity;

/** The screen of one category's products ("categoryId"). */
public class CommonCategoryActivity extends BelritoBaseActivity {
}
