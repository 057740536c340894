package com.belrito.base.activity;

/** The list of the store's categories, with or without their titles. */
public class CommonCategoryListActivity extends BelritoBaseActivity {
    public boolean showTitle;
}
