/*
 * Handles clicks on the showcase screen by branch. Branch 0 opens the app menu from the activity
 * context.
 */
package com.belrito.base.activity;

import android.view.View;

import com.belrito.base.util.AppUtils;

/**
 * Click listener for {@link CommonShowcaseActivity}:
 *
 *  - branch 0: AppUtils.openMenu(showcaseActivity.getActivityContext())
 *  - branch 1: showcaseActivity.onBackPressed()
 */
public final class ShowcaseClickListener implements View.OnClickListener {

    public final int branch;
    public final CommonShowcaseActivity activity;

    public ShowcaseClickListener(CommonShowcaseActivity activity, int branch) {
        this.branch = branch;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any branch other than 0 goes back, not only branch 1.
        switch (branch) {
            case 0:
                AppUtils.openMenu(activity.getActivityContext());
                return;
            default:
                activity.onBackPressed();
        }
    }
}
