/*
 * Runs one basket screen UI action, chosen by an integer code, against the activity it was built
 * with. BasketCallback and BasketClickListener post it with runOnUiThread, and it is also handed
 * to AlertDialogHelper. Codes 0 and 2 show empty-input alerts, code 1 leaves for the home screen,
 * codes 3 to 9 redraw parts of the basket view, and any other code reloads the whole basket.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.AppUtils;

import app.listener.StringIds;

/**
 * Action Runnable
 */
public final class BasketActionRunnable implements Runnable {
    public final int actionCode;
    public final CommonBasketActivity activity;
    public BasketActionRunnable(CommonBasketActivity act, int actionCode) {
        this.actionCode = actionCode;
        this.activity = act;
    }
    @Override
    public final void run() {
        switch (actionCode) {
            case 0:
                new AlertDialogHelper(activity).showAlert(activity.
                        getString(StringIds
                                .
                                        application_alert_message_discount_empty),
                        activity.getString(StringIds.
                                button_title_ok).toUpperCase(), null);
                break;
            case 1:
                // isRedirecting stops a second run from starting the home screen twice. It is set
                // before the intent is built and never cleared here, so later code 1 runs do
                // nothing.
                if(!activity.isRedirecting) {
                    activity.isRedirecting = true;
                    Class cls = AppUtils.getActivityClass(AppUtils.getHomeMenu(), true);
                    Intent intent = new Intent(activity.getActivityContext(), cls);
                    intent.
                            putExtra("from", com.google.android.gms.internal.measurement.a_2.
                                    z(BelritoApplication
                                            .instance) ? "review" : "");
                    // Clearing the task makes the home screen the only activity; the basket
                    // context is then finished too, which assumes it is a BelritoBaseActivity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.getActivityContext().startActivity(intent);
                    ((BelritoBaseActivity) activity.getActivityContext()).finish();
                }
                break;
            case 2:
                // The empty gift card alert is given a code 5 runnable, which re-enables the apply
                // and cancel gift card buttons.
                new AlertDialogHelper(activity)
                        .showAlert(activity.getString(StringIds
                                        .
                                        application_alert_message_gift_card_empty),
                                activity.getString(StringIds.button_title_ok).
                                        toUpperCase(),
                                new BasketActionRunnable(activity, 5));
                break;
            // Codes 3 and 4 act alike. They follow the failure alerts of BasketUpdateRunnable
            // codes 0 and 1 and redraw the items and the totals.
            case 3:
                activity.reloadBasketItems();
                activity.updateSummary();
                break;
            case 4:
                activity.reloadBasketItems();
                activity.updateSummary();
                break;
            case 5:
                activity.applyGiftCardButton.setEnabled(true);
                activity.cancelGiftCardButton.setEnabled(true);
                break;
            case 6:
                activity.handleBasketChanged();
                break;
            // Codes 7 and 8 clear the progress layout shown while a request ran, then recompute
            // the summary. Code 7 follows the discount code checkout update.
            case 7:
                activity.progressLayout.setVisibility(View.GONE);
                activity.updateSummary();
                break;
            case 8:
                activity.progressLayout.setVisibility(View.GONE);
                activity.updateSummary();
                break;
            case 9:
                activity.updateSummary();
                break;
            // Reached by code 10, which BasketCallback posts for its action 5.
            default:
                activity.reloadBasket();
        }
    }
}
