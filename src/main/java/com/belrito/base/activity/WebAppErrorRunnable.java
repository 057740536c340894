/*
 * Applies a product load result on the UI thread for the web page bridge. On success, it adds the
 * item to the basket; otherwise, it shows a generic error alert.
 */
package com.belrito.base.activity;

import com.google.firebase.messaging.ScreenActionRunnable;
import com.belrito.base.util.AlertDialogHelper;
import app.listener.StringIds;

public final class WebAppErrorRunnable implements Runnable {
    public final WebAppResultCallback callback;
    public final boolean success;
    public final long itemId;
    public final long variantId;

    public WebAppErrorRunnable(WebAppResultCallback callback, boolean success, long itemId, long variantId) {
        this.callback = callback;
        this.success = success;
        this.itemId = itemId;
        this.variantId = variantId;
    }

    @Override
    public final void run() {
        // The activity is reached through the callback's WebAppInterface rather than held
        // directly.
        CustomizeProductDetailActivity.WebAppInterface webAppInterface = callback.webAppInterface;

        if (success) {
            CustomizeProductDetailActivity activity = webAppInterface.activity;
            // A quantity of 0 is passed, followed by the product id and then the variant id.
            activity.addToBasket(0, itemId, variantId);
            return;
        }

        CustomizeProductDetailActivity activity = webAppInterface.activity;
        // The failure path shows the alert but does not dismiss the progress dialog that
        // WebAppLoadRunnable opened.
        AlertDialogHelper alert = new AlertDialogHelper(activity);
        String error_msg = activity.getString(StringIds.ann_error_has_occured);
        String ok = activity.getString(StringIds.button_title_ok);
        // The alert's action is ScreenActionRunnable with code 10.
        alert.showAlert(error_msg, ok, new ScreenActionRunnable(activity, 10));
    }
}
