/*
 * Stand-in for the checkout sheet kit's entry point (not served): the sheet's configuration and
 * presenting a checkout. The sheet is a CheckoutDialog whose CheckoutWebView loads the checkout
 * URL; closing it tells the processor the checkout was cancelled. Completion and failure reach the
 * processor from the dialog's pay step (CheckoutDialog.pay; the page itself is not run here).
 */
package com.shopify.checkoutsheetkit;

import androidx.activity.ComponentActivity;

public final class ShopifyCheckoutSheetKit {
    static final Configuration configuration = new Configuration();

    private ShopifyCheckoutSheetKit() {
    }

    public static void configure(ConfigurationUpdater updater) {
        updater.configure(configuration);
    }

    public static CheckoutDialog present(String checkoutUrl, ComponentActivity activity, DefaultCheckoutEventProcessor processor) {
        CheckoutDialog dialog = new CheckoutDialog(activity);
        dialog.processor = processor;
        // This is always a new view, whereas the kit reuses one preloaded for this URL.
        dialog.webView = new CheckoutWebView(activity);
        if (configuration.getColorScheme() != null) {
            dialog.webView.setBackgroundColor(configuration.getColorScheme().backgroundColor);
        }
        dialog.setContentView(dialog.webView);
        dialog.setOnCancelListener(new app.tasks.DialogCancelListener(dialog, 2));
        CheckoutDialog.d(dialog, true);
        CheckoutWebView.a(false, dialog.webView, checkoutUrl);
        dialog.show();
        return dialog;
    }
}
