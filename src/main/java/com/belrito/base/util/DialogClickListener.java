package com.belrito.base.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.appsflyer.share.LinkGenerator;
import com.belrito.base.model.Product;

/**
 * Two roles under one name: the product's share (with the invite link generated for it; without a
 * link, with its own link), and a button of an alert of the helper (the alert closes, then the
 * action, when given, runs).
 */
public class DialogClickListener implements LinkGenerator.ResponseListener, View.OnClickListener {
    public final Activity activity;
    public final Product product;
    public final AlertDialogHelper helper;
    public final Runnable action;
    public final int kind;

    /**
     * Use this for link callbacks only. It leaves helper null, so onClick must not be reached
     * through it.
     */
    public DialogClickListener(Activity activity, Product product) {
        this.activity = activity;
        this.product = product;
        this.helper = null;
        this.action = null;
        this.kind = 0;
    }

    /**
     * Use this for alert buttons only. onResponse and onResponseError need the activity and
     * product, which this leaves null.
     */
    public DialogClickListener(AlertDialogHelper helper, Runnable action, int kind) {
        this.activity = null;
        this.product = null;
        this.helper = helper;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onResponse(String link) {
        // The link generator's answer may come off the UI thread, and the chooser must start on
        // it.
        activity.runOnUiThread(() -> share(link));
    }

    @Override
    public void onResponseError(String error) {
        // The error text is not shown. The product's own URL is shared instead.
        activity.runOnUiThread(() -> share(product.getProductUrl()));
    }

    private void share(String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A null link shares just the name and a trailing newline.
        intent.putExtra(Intent.EXTRA_TEXT, product.getName() + "\n" + (link == null ? "" : link));
        intent.setType("text/plain");
        activity.startActivity(Intent.createChooser(intent, activity.getString(com.belrito.R.string.preview_button_title_tap_to_share)));
    }

    @Override
    public void onClick(View view) {
        // The alert closes before the action runs, so the action never sees it open.
        helper.dialogBuilder.dismiss();
        if (action != null) {
            action.run();
        }
    }
}
