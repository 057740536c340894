/*
 * Stand-in for the checkout sheet kit's dialog (not served), under the R8 name of its step d:
 * the progress bar shows while the checkout page loads; step e: the sheet was cancelled.
 */
package com.shopify.checkoutsheetkit;

import android.app.Dialog;
import android.content.Context;

public class CheckoutDialog extends Dialog {
    public boolean loading;
    public boolean canceled;

    public CheckoutDialog(Context context) {
        super(context);
    }

    public static void d(CheckoutDialog dialog, boolean loading) {
        dialog.loading = loading;
    }

    /** Step e: the sheet was cancelled (its checkout is given up). */
    public static void e(CheckoutDialog dialog, android.content.DialogInterface cancelled) {
        dialog.canceled = true;
    }
}
