package com.belrito.base.activity;

/** The screen where the shopper writes a review. */
public class CommonCreateReviewListActivity extends BelritoBaseActivity {
}
