/*
 * Handles a page of product reviews. The visibility runnable is posted whatever the outcome. On
 * success, the page counter, the total count and the posted reviews are updated, and another load
 * follows while the batch is not yet full.
 */
package com.belrito.base.activity;

import io.swagger.client.model.ProductReviewResponseWrapper;

import com.belrito.base.service.CallbackWrapper;

public final class ReviewListCallback implements CallbackWrapper {

    public final CommonReviewListActivity activity;
    public final int reviewOffset;

    public ReviewListCallback(CommonReviewListActivity act, int reviewOffset) {
        activity = act;
        this.reviewOffset = reviewOffset;
    }

    @Override
    public final void onResult(Object[] result, boolean success) {
        activity.runOnUiThread(new ReviewListVisibilityRunnable(activity, 1));
        if (success) {
            activity.currentPage++;
            activity.totalReviewCount = ((ProductReviewResponseWrapper) result[0]).a();
            activity.runOnUiThread(new ActivityCallbackRunnable(5, activity, result));
            // For example, 25 reviews in all with 20 items shown caps the batch at 5. A first page
            // of 3 at offset 0 gives offset 3, which is below 5, so another load follows at offset
            // 3.
            int offset = reviewOffset + ((ProductReviewResponseWrapper)
                    result[0]).getReviews().size();
            // Keep loading until the next page of at most 10 reviews is filled
            if (offset < (activity.totalReviewCount -
                    activity.totalItemCount > 9 ? 10 : (activity.totalReviewCount -
                    activity.totalItemCount)))  {
                activity.loadReviews(activity.currentPage, offset);
            }
        }
    }
}
