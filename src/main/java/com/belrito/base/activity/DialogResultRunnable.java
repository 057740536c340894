/*
 * Applies a finished request's outcome on the UI thread. It closes the dialog it was given and,
 * depending on type, opens a blog, opens an article, or handles a basket result. The results array
 * carries strings for the blog and article cases, and a message plus an optional StockErrorCode
 * for the basket case. The second constructor always creates the basket variant, type 2.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;
import android.content.Intent;

import com.belrito.base.util.AlertDialogHelper;

import app.listener.StringIds;
import storefront.StockErrorCode;

public final class DialogResultRunnable implements Runnable {
    public final int type;
    public final BelritoBaseActivity activity;
    public final AlertDialog dialog;
    /**
     * True when the request succeeded. The results array is read for blog or article data on
     * success, and for error details only in the basket case on failure.
     */
    public final boolean success;
    public final Object[] results;

    public DialogResultRunnable(BelritoBaseActivity belritoBaseActivity, AlertDialog alertDialog, boolean bl, Object[] objectArray, int n) {
        this.type = n;
        this.activity = belritoBaseActivity;
        this.dialog = alertDialog;
        this.success = bl;
        this.results = objectArray;
    }

    public DialogResultRunnable(BelritoBaseActivity belritoBaseActivity, boolean bl, Object[] objectArray, AlertDialog alertDialog) {
        this.type = 2;
        this.activity = belritoBaseActivity;
        this.success = bl;
        this.results = objectArray;
        this.dialog = alertDialog;
    }

    @Override
    public final void run() {
        BelritoBaseActivity belritoBaseActivity = this.activity;
        switch (this.type) {
            case 0: {
                dialog.dismiss();
                // Opening a blog needs both an id at index 0 and a name at index 1. A success with
                // fewer elements only closes the dialog.
                if (success && results != null && results.length > 1) {
                    Intent intent = new Intent(belritoBaseActivity, CommonBlogActivity.class);
                    intent.putExtra("blogId", (String) results[0]);
                    intent.putExtra("blogName", (String) results[1]);
                    belritoBaseActivity.startActivity(intent);
                }
                return;
            }
            case 1: {
                dialog.dismiss();
                if (success) {
                    Intent intent = new Intent(belritoBaseActivity.getCurrentActivity(), BlogArticleDetailActivity.class);
                    intent.putExtra("articleId", (String) results[0]);
                    belritoBaseActivity.getCurrentActivity().startActivity(intent);
                }
                return;
            }
            default: {
                if (success) {
                    // When the current screen is already the basket, its onResume is called to
                    // reload it in place; otherwise the basket screen is started.
                    if (belritoBaseActivity.getCurrentActivity() instanceof CommonBasketActivity) {
                        ((CommonBasketActivity) belritoBaseActivity.getCurrentActivity()).onResume();
                    } else {
                        belritoBaseActivity.getCurrentActivity().startActivity(new Intent(belritoBaseActivity.getCurrentActivity(), CommonBasketActivity.class));
                    }
                } else {
                    if (results != null) {
                        // Out-of-stock is recognised only when a second element exists and is that
                        // exact enum constant. The first element is then shown as the alert
                        // message.
                        if (results.length > 1 && results[1] == StockErrorCode.MERCHANDISE_OUT_OF_STOCK) {
                            new AlertDialogHelper(belritoBaseActivity.context)
                                    .showAlert(results[0].toString(), belritoBaseActivity.context.getString(StringIds.button_title_ok), new ActivityActionRunnable(belritoBaseActivity, 0));
                            // This branch dismisses and returns early, so the shared dismiss at
                            // the end does not run a second time.
                            dialog.dismiss();
                            return;
                        }
                    }
                    // A failure without a message (results null or empty) shows the generic error.
                    new AlertDialogHelper(belritoBaseActivity.getCurrentActivity())
                            .showAlert(results != null && results.length > 0 ? results[0].toString() : belritoBaseActivity.context.getString(StringIds.ann_error_has_occured), belritoBaseActivity.context.getString(StringIds.button_title_ok), new ActivityActionRunnable(belritoBaseActivity, 1));
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
