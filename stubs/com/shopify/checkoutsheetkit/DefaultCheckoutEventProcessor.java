// Stand-in for the checkout sheet kit's default event handler (not served): a link the checkout
// page opens goes to the app that handles it.
package com.shopify.checkoutsheetkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.shopify.checkoutsheetkit.lifecycleevents.CheckoutCompletedEvent;

public abstract class DefaultCheckoutEventProcessor {
    public final Context context;

    public DefaultCheckoutEventProcessor(Context context) {
        this.context = context;
    }

    public abstract void onCheckoutCanceled();

    public abstract void onCheckoutCompleted(CheckoutCompletedEvent event);

    public abstract void onCheckoutFailed(CheckoutException error);

    public void onCheckoutLinkClicked(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
