package com.belrito.base.activity;

import android.view.View;

import com.belrito.R;
import com.belrito.base.service.BasketService;

import app.checkout.ui.ResponseHandler;
import app.dispatch.DispatchTask;

/**
 * A step of a product tab's add to cart, on the UI thread: kind 0 the product loaded (then the add
 * goes on), kind 1 the shopper's cart at hand, where the variant (text) is added and ResponseHandler
 * 11 opens the basket. A failed step hides the progress and tells it in an alert (DispatchTask 18).
 */
public final class DetailTabResultRunnable implements Runnable {
    public final DetailTabDescriptionActivity activity;
    public final boolean success;
    public final String text;
    public final int kind;

    public DetailTabResultRunnable(DetailTabDescriptionActivity activity, boolean success, String text, int kind) {
        this.activity = activity;
        this.success = success;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Failure is tested before kind, so a failed load or cart step never reaches addToCart or
        // the basket call; either kind ends here with the progress hidden.
        if (!success) {
            activity.getProgressView().setVisibility(View.GONE);
            new DispatchTask(activity, activity.getString(R.string.product_add_to_cart), activity.getString(R.string.ann_error_has_occured), 18).run();
        } else if (kind == 0) {
            activity.addToCart();
        } else {
            // Any kind other than 0 lands here: one unit of the variant held in text is added.
            BasketService.addToCart(new ResponseHandler(activity, 11), text, 1);
        }
    }
}
