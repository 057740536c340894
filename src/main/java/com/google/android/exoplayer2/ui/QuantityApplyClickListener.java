package com.google.android.exoplayer2.ui;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.tasks2.ProductRowCallback;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.AppUtils;

/**
 * An R8-merged click listener of the app (kind picks the job): 2 is the Apply of the basket's
 * quantity dialog: a typed number goes to the line's callback and the dialog closes; an empty
 * field leaves the dialog open.
 */
public final class QuantityApplyClickListener implements View.OnClickListener {
    public final AlertDialogHelper helper;
    public final EditText editText;
    public final AlertDialog dialog;
    /**
     * callback must be a ProductRowCallback, because it is cast on each Apply.
     */
    public final Object callback;
    public final int kind;

    public QuantityApplyClickListener(AlertDialogHelper helper, EditText editText, AlertDialog dialog, Object callback, int kind) {
        this.helper = helper;
        this.editText = editText;
        this.dialog = dialog;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String typed = editText.getText().toString();
        if (typed.isEmpty()) {
            return;
        }
        AppUtils.hideKeyboard(helper.context);
        // Text that is not a whole number within int range makes parseInt throw, after the dialog
        // has already closed.
        dialog.dismiss();
        ((ProductRowCallback) callback).applyQuantity(Integer.parseInt(typed));
    }
}
