/*
 * A click closes the helper's current alert and then runs the optional action.
 */
package com.belrito.base.util;

import android.view.View;

/** An alert's button (kind 8: the alert closes, then its action runs). */
public final class AlertButtonClickListener implements View.OnClickListener {
    public final AlertDialogHelper helper;
    public final Runnable action;
    public final int kind;

    public AlertButtonClickListener(AlertDialogHelper helper, Runnable action, int kind) {
        this.helper = helper;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // This dismisses whichever alert the helper built last, read when the click happens,
        // before the action runs.
        helper.dialogBuilder.dismiss();
        if (action != null) {
            action.run();
        }
    }
}
