/*
 * Stand-in for the checkout sheet kit's dialog (not served), under the R8 name of its step d:
 * the progress bar shows while the checkout page loads. It holds the checkout's web view and the
 * processor told of the checkout's events. Step e: the sheet was cancelled.
 */
package com.shopify.checkoutsheetkit;

import android.app.Dialog;
import android.content.Context;

public class CheckoutDialog extends Dialog {
    public boolean loading;
    public CheckoutWebView webView;
    public DefaultCheckoutEventProcessor processor;

    public CheckoutDialog(Context context) {
        super(context);
    }

    public static void d(CheckoutDialog dialog, boolean loading) {
        dialog.loading = loading;
    }

    /** Step e: the sheet was cancelled; its processor is told. */
    public static void e(CheckoutDialog dialog, android.content.DialogInterface cancelled) {
        dialog.processor.onCheckoutCanceled();
    }
}
