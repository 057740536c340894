/*
 * Connects the checkout sheet's lifecycle callbacks to the basket activity held in the activity
 * field. Cancelling a buy-now flow leaves for the home menu screen. Any other cancel shows the
 * progress view and reloads the cart. Completion is posted to the UI thread as an
 * ActivityCallbackRunnable, and failure shows an alert whose OK button runs one. Links that are
 * not web URLs open through the system, and web links go to the parent class.
 */
package com.belrito.base.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;

import cart.CartData;

import com.belrito.BelritoApplication;
import com.belrito.base.service.ServiceResponse;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.AppUtils;
import com.shopify.checkoutsheetkit.CheckoutException;
import com.shopify.checkoutsheetkit.DefaultCheckoutEventProcessor;
import com.shopify.checkoutsheetkit.lifecycleevents.CheckoutCompletedEvent;

import app.listener.StringIds;

/**
 * Receives checkout sheet lifecycle callbacks via {@link DefaultCheckoutEventProcessor} and
 * routes completion, failure and cancellation into the basket activity.
 *
 * <p>Only onCheckoutFailed reports a warning to Bugsnag.
 */
public final class BasketCheckoutEventProcessor extends DefaultCheckoutEventProcessor {

    public final CommonBasketActivity activity;

    public BasketCheckoutEventProcessor(CommonBasketActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onCheckoutCanceled() {
        // isRedirecting is set before the home screen starts and is not reset here, so a second
        // cancel in a buy-now flow does nothing.
        if (activity.isBuyNow) {
            if (!activity.isRedirecting) {
                activity.isRedirecting = true;
                Class dest =
                        AppUtils.getActivityClass(
                                AppUtils.getHomeMenu(), true);
                Intent intent = new Intent(activity.getActivityContext(), dest);
                String reviewOrder = "";
                // The "from" extra is "review" when a_2.z returns true for the application
                // instance, and an empty string otherwise.
                if (com.google.android.gms.internal.measurement.a_2.z(BelritoApplication.instance)) {
                    reviewOrder = "review";
                }
                intent.putExtra("from", reviewOrder);

                // Start the destination in a fresh task
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                // NEW_TASK plus CLEAR_TASK, followed by finishing the current context, leaves the
                // home menu activity alone in its task. The cast requires getActivityContext to
                // return a BelritoBaseActivity.
                activity.getActivityContext().startActivity(intent);
                ((BelritoBaseActivity) activity.getActivityContext()).finish();
            }
        } else {
            // The progress layout is shown only if it exists. BasketActivityCallback branch 0
            // posts the reload result back to the UI thread.
            View view = activity.progressLayout;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            CommonBasketActivity.reloadCart(new BasketActivityCallback(this, 0));
        }
    }

    @Override
    public final void onCheckoutCompleted(CheckoutCompletedEvent event) {
        // Handled on the UI thread
        activity.runOnUiThread(new ActivityCallbackRunnable(1, this, event));
    }

    @Override
    public final void onCheckoutFailed(CheckoutException error) {
        // The warning is sent only when a current cart exists, with its checkoutUrl field as the
        // first argument. The alert is shown either way.
        CartData appData = BelritoApplication.instance.currentCart;
        if (appData != null) {
            ServiceResponse.sendBugsnagWarning(
                    (String) appData.getField("checkoutUrl"),
                    error.toString(),
                    "Acme",
                    "onCheckoutFailed",
                    null);
        }
        // The alert shows the error code and description, and its OK action runs
        // ActivityCallbackRunnable branch 2 with the error.
        new AlertDialogHelper(activity.getActivityContext())
                .showAlert(
                        error.getErrorCode(),
                        error.getErrorDescription(),
                        activity.getString(StringIds.button_title_ok),
                        new ActivityCallbackRunnable(2, this, error),
                        false);
    }

    @Override
    public final void onCheckoutLinkClicked(Uri uri) {
        // Links that are not web URLs are handed to the system
        if (!URLUtil.isNetworkUrl(uri.toString())) {
            // Any exception from starting a viewer, such as no app handling the scheme, is
            // swallowed, so the tap does nothing instead of crashing.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                activity.startActivity(intent);
            } catch (Exception e) {
                // Ignored
            }
            return;
        }
        // The parent class handles the web links.
        super.onCheckoutLinkClicked(uri);
    }
}
