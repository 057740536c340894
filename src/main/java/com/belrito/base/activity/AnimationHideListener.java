/*
 * Hides one view of the review list screen when an animation finishes, picking the view by the
 * action code given at construction. The start and cancel callbacks and the private helpers are
 * empty.
 */
package com.belrito.base.activity;

import android.view.View;

import animation.Animation;
import animation.AnimationListener;

public final class AnimationHideListener implements AnimationListener {

    public final CommonReviewListActivity activity;
    /**
     * Read only in onAnimationEnd: 0 selects the overlay, and any other value selects the bottom
     * panel.
     */
    public final int actionCode;

    public AnimationHideListener(CommonReviewListActivity activity, int actionCode) {
        this.activity = activity;
        this.actionCode = actionCode;
    }

    private void setupAnimation(Animation animation) {
    }

    private void resetAnimation(Animation animation) {
    }

    private void prepareStart() {
    }

    private void prepareEnd() {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // actionCode 0 hides the sort panel's overlay when the animation ends; every other code
        // hides the panel.
        switch (actionCode) {
            case 0:
                activity.overlayView.setVisibility(View.GONE);
                break;
            default:
                activity.bottomPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationCancel() {
    }
}
