package com.belrito.base.util;

import android.view.View;

/** A button of an alert of the helper: the alert closes, then the action (when given) runs. */
public class DialogClickListener implements View.OnClickListener {
    public final AlertDialogHelper helper;
    public final Runnable action;
    public final int kind;

    public DialogClickListener(AlertDialogHelper helper, Runnable action, int kind) {
        this.helper = helper;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        helper.dialogBuilder.dismiss();
        if (action != null) {
            action.run();
        }
    }
}
