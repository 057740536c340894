/*
 * Handles a dialog's cancel event by the kind fixed at construction: 0 cancels a CancelableDialog,
 * 1 finishes the held activity, and 2 and all other values pass target and dialog to static
 * helpers; target must match that kind's cast type or it throws.
 */
package app.tasks

import android.content.DialogInterface
import app.scanner.ActivityHolder
import com.onesignal.core.internal.permissions.AlertDialogPrepromptForAndroidSettings
import com.shopify.checkoutsheetkit.CheckoutDialog

// Cancel listener shared by several dialogs; kind selects how the target reacts.
class DialogCancelListener(
    val target: Any,
    val kind: Int
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        when (kind) {
            0 -> (target as CancelableDialog).cancel()

            1 -> (target as ActivityHolder).activity.finish()

            2 -> CheckoutDialog
                .e(target as CheckoutDialog, dialog)

            else -> AlertDialogPrepromptForAndroidSettings
                .a(target as AlertDialogPrepromptForAndroidSettings.Callback, dialog)
        }
    }
}
