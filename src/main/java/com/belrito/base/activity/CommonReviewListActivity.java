package com.belrito.base.activity;

import com.belrito.base.adapter.ReviewListAdapter;

/** The reviews of a product ("productId", with its "rating_summary"), page after page. */
public class CommonReviewListActivity extends BelritoBaseActivity {
    public final ReviewListAdapter reviewAdapter = new ReviewListAdapter();
}
