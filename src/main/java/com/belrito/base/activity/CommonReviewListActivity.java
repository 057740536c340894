package com.belrito.base.activity;

/** The reviews of a product ("productId", with its "rating_summary"). */
public class CommonReviewListActivity extends BelritoBaseActivity {
}
