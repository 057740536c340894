/*
 * Two callback shapes share one class, and each constructor fills only the target its own path
 * uses. The product-list answer needs the fragment, and the plain result answer needs the
 * activity.
 */
package com.belrito.base.service;

import android.app.Activity;

import com.belrito.base.activity.BaseProductDetailActivity;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.ProductListCallback;
import com.belrito.theme3.fragment.Theme3CategoryFragment;

import java.util.List;

import app.task.DispatchRunnable;

/**
 * A page of the category screen's products (kind 10): shown on the screen's main thread. Kind 5:
 * the product page's product loaded again, which the page then shows anew.
 */
public class ProductCallback implements ProductListCallback, CallbackWrapper {
    public final Theme3CategoryFragment fragment;
    public final BaseProductDetailActivity activity;
    public final int kind;

    public ProductCallback(Theme3CategoryFragment fragment, int kind) {
        this.fragment = fragment;
        this.activity = null;
        this.kind = kind;
    }

    public ProductCallback(BaseProductDetailActivity activity, int kind) {
        this.fragment = null;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResult(Object[] results, boolean success) {
        // Needs the activity constructor, because activity is null otherwise. On success
        // recreate() rebuilds the screen; on failure a generic error alert is shown.
        activity.runOnUiThread(() -> {
            if (success) {
                activity.recreate();
            } else {
                new AlertDialogHelper(activity).showAlert(activity.getString(com.belrito.R.string.ann_error_has_occured), null);
            }
        });
    }

    @Override
    public void onResult(List<?> products, String nextPage, boolean hasNextPage, List<?> filters, int totalCount) {
        Activity activity = fragment.getActivity();
        // getActivity() is null once the fragment is detached, and then the page is dropped rather
        // than posted.
        if (activity != null) {
            // DispatchRunnable gets the filters, the products, whether more follow and the next
            // cursor; the total count is not passed on.
            activity.runOnUiThread(new DispatchRunnable(fragment, filters, products, hasNextPage, nextPage));
        }
    }
}
