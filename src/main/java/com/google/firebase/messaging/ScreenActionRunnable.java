package com.google.firebase.messaging;

import android.app.Activity;
import android.view.View;
import app.checkout.ui.ReviewDialogHolder;
import app.tasks2.ChatErrorRunnable;
import com.belrito.base.activity.BasketCheckoutEventProcessor;
import com.belrito.base.activity.PhotoDoubleTapListener;
import com.belrito.base.activity.PreviewConfigActivity;
import com.belrito.base.activity.WebViewUrlBridge;
import com.belrito.base.util.AppUtils;

import data.ProductQueries;

import io.realm.Realm;

/**
 * An R8-merged runnable of the app's screens (kind picks the job): 3 shows the basket again once
 * the cart of a failed checkout has been created anew, 4 closes the screen that wrote a review once
 * its success alert is confirmed (with RESULT_OK: the review list then shows it), 5 closes the
 * forgot-password screen the same way, 7 hides the owner panel page's progress once its address
 * has been told (WebViewUrlBridge), 10 closes the
 * customizer once its error alert is confirmed, 14 opens the shop's web site from the preview app's
 * failed config load (ChatErrorRunnable), 16 zooms the theme-2 photo in twofold or back to
 * its fitted size after a double tap, 25 loads the store's data again behind a loading
 * dialog on the tab-bar main screen.
 */
public final class ScreenActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ScreenActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind without its own case reaches default, which needs an Activity target.
        switch (kind) {
            case 3:
                ((BasketCheckoutEventProcessor) target).activity.reloadBasket();
                return;
            case 4:
                ((Activity) ((ReviewDialogHolder) target).owner).setResult(Activity.RESULT_OK);
                ((Activity) ((ReviewDialogHolder) target).owner).finish();
                return;
            case 7:
                ((WebViewUrlBridge) target).activity.progressView.setVisibility(View.GONE);
                return;
            case 14:
                // The web site address is read from the settings in the default Realm.
                AppUtils.openUrl(((PreviewConfigActivity) ((ChatErrorRunnable) target).source).activity,
                        ProductQueries.findSettings(Realm.getDefaultInstance()).getWebsiteUrl());
                return;
            case 16:
                View photo = ((PhotoDoubleTapListener) target).activity.photoView;
                // This toggles the zoom: above 1x it returns to 1x, otherwise it goes to 2x. So 2
                // becomes 1, and 1 becomes 2.
                float scale = photo.getScaleX() > 1f ? 1f : 2f;
                photo.setScaleX(scale);
                photo.setScaleY(scale);
                return;
            // Kinds 5 and 10 take the Activity itself as the target, not a holder.
            case 5:
            case 10:
                ((Activity) target).finish();
                return;
            default:
                AppUtils.showStartupDialog((Activity) target);
        }
    }
}
