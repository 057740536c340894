/*
 * Loads the next page of reviews when a downward scroll brings the last list item into view.
 */
package com.belrito.base.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ReviewListScrollListener extends RecyclerView.OnScrollListener {

    public final CommonReviewListActivity activity;
    public final LinearLayoutManager layoutManager;

    public ReviewListScrollListener(CommonReviewListActivity activity,
                                    LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) //check for scroll down
        {
            // Skipped while the loading view is shown, so no second load starts during one, and
            // skipped once every review is in the adapter.
            if (activity.loadingView.getVisibility() == View.GONE
                    && activity.reviewAdapter.reviews.size() < activity.totalReviewCount) {
                // The counts are stored on the activity, where ReviewListCallback reads
                // totalItemCount to size its batch.
                activity.visibleItemCount = layoutManager.getChildCount();
                activity.totalItemCount = layoutManager.getItemCount();
                activity.firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // For example, 5 rows visible from position 15 of 20 items gives 20 >= 20, so
                // loading starts at offset 0.
                if ((activity.totalItemCount > 0) &&
                        (activity.visibleItemCount + activity.firstVisibleItemPosition) >= activity.totalItemCount) {
                    activity.loadReviews(activity.currentPage, 0);
                }
            }
        }
    }
}
