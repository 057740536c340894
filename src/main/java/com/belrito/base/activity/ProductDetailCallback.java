/*
 * Carries two asynchronous callbacks back to the product detail screen. Both onComplete and
 * onSecondaryResult post a ProductDetailUiRunnable to the UI thread with the dialog, the boolean
 * result, the link and the URI. The two paths differ only in argument order, which selects
 * different ProductDetailUiRunnable constructors.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;
import android.net.Uri;

import com.belrito.base.util.ActionCallback;
import com.belrito.base.util.ConfirmCallback;

public final class ProductDetailCallback implements ActionCallback, ConfirmCallback {
    public final BaseProductDetailActivity activity;
    public final AlertDialog dialog;
    public final String link;
    public final Uri uri;

    public ProductDetailCallback(BaseProductDetailActivity baseProductDetailActivity, AlertDialog alertDialog, String str, Uri uri) {
        this.activity = baseProductDetailActivity;
        this.dialog = alertDialog;
        this.link = str;
        this.uri = uri;
    }

    @Override // com.belrito.base.util.ActionCallback
    public void onComplete(boolean z) {
        this.activity.runOnUiThread(new ProductDetailUiRunnable(this.dialog, z, this.link, this.activity, this.uri));
    }

    @Override // com.belrito.base.util.ConfirmCallback
    public void onSecondaryResult(boolean z) {
        this.activity.runOnUiThread(new ProductDetailUiRunnable(this.dialog, z, this.activity, this.link, this.uri));
    }
}
