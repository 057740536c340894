package com.belrito.base.util;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrito.base.model.ProductMeta;
import com.belrito.base.service.CallbackWrapper;

import io.swagger.client.model.ReviewSummaryDto;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * The review summary of the product page (kind 1): the rating row shows the number of reviews and
 * the average rating once the backend answers; it stays hidden when the call fails.
 */
public final class ReviewSummaryCallback implements CallbackWrapper {
    public final Activity activity;
    public final LinearLayout ratingLayout;
    public final TextView countView;
    public final MaterialRatingBar ratingBar;
    public final int kind;

    public ReviewSummaryCallback(Activity activity, LinearLayout ratingLayout, TextView countView, MaterialRatingBar ratingBar, int kind) {
        this.activity = activity;
        this.ratingLayout = ratingLayout;
        this.countView = countView;
        this.ratingBar = ratingBar;
        this.kind = kind;
    }

    @Override
    public void onResult(Object[] results, boolean success) {
        // Failures, empty results and a first result that is not a summary return early, leaving
        // the rating row as it was.
        if (!success || results.length == 0 || !(results[0] instanceof ReviewSummaryDto)) {
            return;
        }
        // From here the activity must be the theme-3 product page, which the cast below requires.
        ReviewSummaryDto summary = (ReviewSummaryDto) results[0];
        // The product page keeps the summary for its reviews screen.
        ProductMeta productMeta = new ProductMeta();
        ((com.belrito.theme3.activity.Theme3ProductDetailActivity) activity).productMeta = productMeta;
        // A missing count is stored and shown as 0, so the row reads "(0)" rather than "(null)".
        productMeta.reviewCount = summary.getCount() == null ? 0L : summary.getCount().longValue();
        // The average is kept as given, even null; only the rating bar falls back to 0.
        productMeta.averageRating = summary.getAverage();
        countView.setText("(" + productMeta.reviewCount + ")");
        ratingBar.setRating(summary.getAverage() == null ? 0f : summary.getAverage().floatValue());
        // Shown only after the count and rating are filled in.
        ratingLayout.setVisibility(View.VISIBLE);
    }
}
