/*
 * Stand-in for the checkout sheet kit's dialog (not served), under the R8 name of its step d:
 * the progress bar shows while the checkout page loads. It holds the checkout's web view and the
 * processor told of the checkout's events. Step e: the sheet was cancelled. pay() stands for the
 * checkout page's own pay step (the page is not run here).
 */
package com.shopify.checkoutsheetkit;

import android.app.Dialog;
import android.content.Context;
import com.shopify.checkoutsheetkit.lifecycleevents.CheckoutCompletedEvent;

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

    /**
     * The checkout page's pay step: the checkout is submitted to its URL, where the store places the
     * order from the checkout's cart; the processor is told the checkout completed with that order
     * (its id and total), or failed with the store's answer.
     */
    public void pay() {
        String url = webView.url;
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        new Thread(() -> {
            try {
                java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                connection.setRequestMethod("POST");
                int status = connection.getResponseCode();
                java.io.InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                org.json.JSONObject answer = new org.json.JSONObject(new String(body.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
                if (status >= 400) {
                    // The kit's codes: a cart the store doesn't have, or any other failed answer.
                    String code = status == 404 ? "invalid_cart" : "http_error";
                    main.post(() -> processor.onCheckoutFailed(new CheckoutException(code, answer.optString("message"))));
                    return;
                }
                org.json.JSONObject total = answer.getJSONObject("totalPrice");
                CheckoutCompletedEvent.Money money = new CheckoutCompletedEvent.Money(total.getDouble("amount"), total.getString("currencyCode"));
                CheckoutCompletedEvent event = new CheckoutCompletedEvent(new CheckoutCompletedEvent.OrderDetails(answer.getString("id"),
                        new CheckoutCompletedEvent.Cart(new CheckoutCompletedEvent.Price(money))));
                main.post(() -> processor.onCheckoutCompleted(event));
            } catch (java.io.IOException | org.json.JSONException e) {
                main.post(() -> processor.onCheckoutFailed(new CheckoutException("network_error", e.getMessage())));
            }
        }).start();
    }

    /** Step e: the sheet was cancelled; its processor is told. */
    public static void e(CheckoutDialog dialog, android.content.DialogInterface cancelled) {
        dialog.processor.onCheckoutCanceled();
    }
}
