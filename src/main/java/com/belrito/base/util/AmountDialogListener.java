package com.belrito.base.util;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/** The Cancel of an amount dialog (kind 0): the keyboard goes and the dialog closes unchanged. */
public class AmountDialogListener implements View.OnClickListener {
    public final AlertDialogHelper helper;
    public final EditText editText;
    public final AlertDialog dialog;
    public final int kind;

    public AmountDialogListener(AlertDialogHelper helper, EditText editText, AlertDialog dialog, int kind) {
        this.helper = helper;
        this.editText = editText;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden only when helper.context is an Activity with a focused view. The
        // dialog closes with nothing applied.
        AppUtils.hideKeyboard(helper.context);
        dialog.dismiss();
    }
}
