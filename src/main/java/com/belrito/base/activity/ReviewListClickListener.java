/*
 * Click handler for the review list, where the mode picks one action. It can open the review form
 * for a result with the current productId, go back, reload the list, or show the bottom panel over
 * a dimming overlay.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ReviewListClickListener implements View.OnClickListener {

    // 0: write a review, 1: back, 2: reload, otherwise: show the bottom panel
    public final int mode;
    public final CommonReviewListActivity activity;

    public ReviewListClickListener(CommonReviewListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                Intent intent = new Intent(activity, CommonCreateReviewListActivity.class);
                // When the form finishes, request code 0 lets the activity's result handling
                // recognise this return.
                intent.putExtra("productId", activity.productId);
                activity.startActivityForResult(intent, 0);
                return;
            case 1:
                activity.onBackPressed();
                return;
            case 2:
                activity.reload();
                return;
            default:
                // Each view is made VISIBLE before its animation starts, because YoYo animates the
                // view but does not change its visibility. The overlay fades in while the panel
                // slides up, and both use the activity's animationDuration, so they finish
                // together.
                activity.overlayView.setVisibility(View.VISIBLE);
                YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeIn);
                long duration = activity.animationDuration;
                composer.duration(duration).playOn(activity.overlayView);
                activity.bottomPanel.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.SlideInUp).duration(duration).playOn(activity.bottomPanel);
                return;
        }
    }
}
