/*
 * Closes the builder's dialog when the button is tapped; mode 0 and every other value, including
 * the 2 used by the chat error cancel button, do the same.
 */
package app.tasks2;

import android.view.View;

import com.belrito.base.util.BelritoAlertDialogBuilder;

public final class DialogDismissListener implements View.OnClickListener {
    public final int mode;
    public final BelritoAlertDialogBuilder dialog;

    public DialogDismissListener(BelritoAlertDialogBuilder belritoAlertDialogBuilder, int mode) {
        this.mode = mode;
        this.dialog = belritoAlertDialogBuilder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
