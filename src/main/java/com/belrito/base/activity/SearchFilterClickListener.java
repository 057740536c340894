/*
 * Handles the search screen buttons by action code: 0 asks for the sort list, 1 resets the search,
 * 2 starts a barcode scan, and any other code goes back.
 */
package com.belrito.base.activity;

import org.greenrobot.eventbus.EventBus;

import android.view.View;

import com.google.zxing.integration.android.IntentIntegrator;

import event.SortListEvent;

public final class SearchFilterClickListener implements View.OnClickListener {

    public final CommonSearchFilterActivity activity;
    public final int actionCode;

    public SearchFilterClickListener(CommonSearchFilterActivity act, int actionCode) {
        this.actionCode = actionCode;
        this.activity = act;
    }

    @Override
    public final void onClick(View v) {
        switch (actionCode) {
            case 0:
                // The sort list event tells whether sorting applies to a category listing or to
                // search results. A null or empty selection counts as search.
                if (activity.selectedCategories != null &&
                        activity.selectedCategories.size() > 0) {
                    EventBus.getDefault().post(new SortListEvent("CATEGORY"));
                } else {
                    EventBus.getDefault().post(new SortListEvent("SEARCH"));
                }
                break;
            case 1:
                activity.resetSearch();
                break;
            case 2:
                // Starts a barcode scan in the portrait capture screen
                IntentIntegrator integrator =
                        new IntentIntegrator(activity);
                integrator.setCaptureActivity(CaptureActivityPortrait.class);
                // Passing FALSE for the orientation lock lets the scan screen rotate.
                integrator.addExtra("SCAN_ORIENTATION_LOCKED", Boolean.FALSE);
                integrator.initiateScan();
                break;
            default:
                activity.onBackPressed();
        }
    }
}
