/*
 * Routes the results of address, filter and completion callbacks to the screen that asked for
 * them. The constructor sets kind, target and payload once, and each callback method casts target
 * and payload to the types its branch expects. onAddressResponse always treats target as an
 * address adapter and posts a DefaultAddressResultRunnable to the UI thread. onFiltersResult
 * either posts a filter runnable to the main looper or logs the search and forwards the result.
 * onComplete either dispatches to the product detail screen or, from the web page bridge, adds
 * items to the basket or shows an error.
 */
package com.belrito.base.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.ScreenActionRunnable;
import com.belrito.base.model.CustomerAdress;
import com.belrito.base.service.AddressRequestCallback;
import com.belrito.base.util.ActionCallback;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.AndroidActionCallback;
import app.listener.StringIds;
import app.tasks2.DispatchRunnable;
import app.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Bridges several callback interfaces to the matching activity or runnable,
 * selected by {@code kind}.
 */
public final class AddressCallbackAdapter implements AddressRequestCallback, ActionCallback, AndroidActionCallback {
    /**
     * Only onFiltersResult (case 1) and onComplete (case 3) read this. Any other value takes the
     * default branch, so the caller must pass a target and payload of the matching types, or the
     * casts throw ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public AddressCallbackAdapter(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Called when an address operation completes.
     */
    @Override
    public void onAddressResponse(Object[] resultList, boolean success) {
        // kind is not checked here, so target must be an AddressAdapter and payload a
        // CustomerAdress. resultList is dropped and only the success flag is passed on.
        CommonChooseAdressActivity.AddressAdapter adapter = (CommonChooseAdressActivity.AddressAdapter) target;
        CustomerAdress address = (CustomerAdress) payload;
        DefaultAddressResultRunnable runnable = new DefaultAddressResultRunnable(adapter, success, address, 0);
        // Posting through the adapter's activity makes the runnable touch views on the UI thread.
        adapter.activity.runOnUiThread(runnable);
    }

    /**
     * Called when filter results are ready.
     */
    @Override
    public void onFiltersResult(List filteredProductList, String sortCriteria, Boolean isViewType, List filterTypeList, int totalCount) {
        Handler handler;

        switch (kind) {
            case 1:
                CommonFiltersActivity activity2 = (CommonFiltersActivity) target;
                // A new main-looper Handler is made for each call. The runnable receives payload
                // as its further callback.
                handler = new Handler(Looper.getMainLooper());
                handler.post(new FilterResultRunnable(activity2, filteredProductList, filterTypeList, totalCount, sortCriteria, isViewType, (AndroidActionCallback) payload));
                break;

            default:
                CommonSearchFilterActivity activity3 = (CommonSearchFilterActivity) target;
                AnalyticsTracker.getInstance();
                String searchText = activity3.searchText;
                // A null list is tracked as zero items instead of throwing.
                int itemCount = (filteredProductList != null) ? filteredProductList.size() : 0;
                AnalyticsTracker.trackSearch(itemCount, searchText);
                ActionCallback actionCallback = (ActionCallback) payload;
                // The wrapped callback gets the same arguments before the label changes. The label
                // then shows totalCount, so 42 becomes "42 " followed by the items word.
                actionCallback.onFiltersResult(filteredProductList, sortCriteria, isViewType, filterTypeList, totalCount);
                activity3.itemCountText.setText(totalCount + " " + activity3.getString(StringIds.search_filter_text_items));
                break;
        }
    }

    /**
     * Called when an async action completes.
     *
     * @param success True if the action succeeded, false otherwise.
     */
    @Override
    public void onComplete(boolean success) {
        switch (kind) {
            case 3:
                // For kind 3, payload is another AddressCallbackAdapter, handed to
                // DispatchRunnable along with the success flag.
                AddressCallbackAdapter callback = (AddressCallbackAdapter) payload;
                Activity detailActivity = (CustomizeProductDetailActivity) target;
                detailActivity.runOnUiThread(new DispatchRunnable(detailActivity, success, callback, 17));
                break;

            default:
                // In the default branch, target is the page's WebAppInterface and supplies the
                // activity. On success, payload must be the item list.
                CustomizeProductDetailActivity activity = ((CustomizeProductDetailActivity.WebAppInterface) target).activity;
                if (success) {
                    ArrayList arrayList = (ArrayList) payload;
                    activity.addAllToBasket(0, arrayList);
                } else {
                    AlertDialogHelper alertDialog = new AlertDialogHelper(activity);
                    String errorMsg = activity.getString(StringIds.ann_error_has_occured);
                    String okBtn = activity.getString(StringIds.button_title_ok);
                    // On failure, the alert shows the generic error text with an OK button and
                    // runs ScreenActionRunnable as its action.
                    alertDialog.showAlert(errorMsg, okBtn, new ScreenActionRunnable(activity, 10));
                }
                break;
        }
    }
}
