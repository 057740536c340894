package com.belrito.base.util;

/** The action of an alert's button: 0 closes the alert of the helper. */
public class DialogCallback implements Runnable {
    public final AlertDialogHelper helper;
    public final int kind;

    public DialogCallback(AlertDialogHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void run() {
        // If the alert was never built, running this does nothing.
        if (helper.dialogBuilder != null) {
            helper.dialogBuilder.dismiss();
        }
    }
}
