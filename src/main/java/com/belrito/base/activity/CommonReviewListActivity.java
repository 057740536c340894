package com.belrito.base.activity;

import com.belrito.base.adapter.ReviewListAdapter;

/** The reviews of a product, page after page. */
public class CommonReviewListActivity extends BelritoBaseActivity {
    public final ReviewListAdapter reviewAdapter = new ReviewListAdapter();
}
