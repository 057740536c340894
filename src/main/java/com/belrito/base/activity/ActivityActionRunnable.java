/*
 * Runs one of seven basket-related actions for a BelritoBaseActivity, chosen by the integer given
 * at construction. DialogResultRunnable passes instances as the OK action of its alerts. Most
 * branches first post BasketRefreshEvent and CartBadgeEvent on the default EventBus so subscribers
 * can reload the basket and the cart badge. They then open or reload the basket screen, or show a
 * success dialog.
 */
package com.belrito.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.ActivityCompat;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AlertDialogHelper;

import org.greenrobot.eventbus.EventBus;
import events.BasketRefreshEvent;
import events.CartBadgeEvent;

public final class ActivityActionRunnable implements Runnable {
    /**
     * Selects the branch in run. Values 0 to 6 each have a case, and any other value behaves
     * exactly like 5.
     */
    public final int type;
    public final BelritoBaseActivity activity;

    public ActivityActionRunnable(BelritoBaseActivity belritoBaseActivity, int i) {
        this.type = i;
        this.activity = belritoBaseActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BelritoBaseActivity belritoBaseActivity = this.activity;
        switch (this.type) {
            case 0:
                EventBus.getDefault().post(new BasketRefreshEvent());
                EventBus.getDefault().post(new CartBadgeEvent());
                // Case 0 works from the activity's context field, not the activity itself. If that
                // context already is the basket screen, its onResume is called directly to reload
                // it instead of stacking a second basket screen.
                Context context = belritoBaseActivity.context;
                if (!(context instanceof CommonBasketActivity)) {
                    context.startActivity(new Intent(belritoBaseActivity.context, CommonBasketActivity.class));
                    return;
                } else {
                    ((CommonBasketActivity) context).onResume();
                    return;
                }
            case 1:
                EventBus.getDefault().post(new BasketRefreshEvent());
                EventBus.getDefault().post(new CartBadgeEvent());
                // Case 1 shows the success dialog on getCurrentActivity(), while case 5 and the
                // default show it on the activity object itself.
                new AlertDialogHelper(belritoBaseActivity.getCurrentActivity()).showSuccess();
                return;
            case 2:
                belritoBaseActivity.onCallRequested();
                return;
            case 3:
                // The cast assumes getCurrentActivity() returns an Activity; anything else throws
                // ClassCastException. Request code 203 is the value that activity's permission
                // result callback receives.
                Activity activity = (Activity) belritoBaseActivity.getCurrentActivity();
                // The permission is requested when no rationale is due; when a rationale is due
                // (the shopper denied it once), it is requested again, so the system asks once more.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CALL_PHONE")) {
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CALL_PHONE"}, 203);
                    return;
                }
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CALL_PHONE"}, 203);
                return;
            case 4:
                // Opens the basket only when the application-wide cart has at least one line. With
                // an empty cart this action does nothing.
                if (!BelritoApplication.getCartLines().isEmpty()) {
                    belritoBaseActivity.getCurrentActivity().startActivity(new Intent(belritoBaseActivity.getCurrentActivity(), CommonBasketActivity.class));
                    return;
                }
                return;
            case 5:
                EventBus.getDefault().post(new BasketRefreshEvent());
                EventBus.getDefault().post(new CartBadgeEvent());
                new AlertDialogHelper(belritoBaseActivity).showSuccess();
                return;
            case 6:
                EventBus.getDefault().post(new BasketRefreshEvent());
                EventBus.getDefault().post(new CartBadgeEvent());
                // Case 6 repeats case 0, but tests and starts from the activity object itself
                // instead of its context field.
                if (!(belritoBaseActivity instanceof CommonBasketActivity)) {
                    belritoBaseActivity.startActivity(new Intent(belritoBaseActivity, CommonBasketActivity.class));
                    return;
                } else {
                    ((CommonBasketActivity) belritoBaseActivity).onResume();
                    return;
                }
            default:
                EventBus.getDefault().post(new BasketRefreshEvent());
                EventBus.getDefault().post(new CartBadgeEvent());
                new AlertDialogHelper(belritoBaseActivity).showSuccess();
                return;
        }
    }
}
