package com.belrito.base.util;

import android.app.Activity;
import android.content.Intent;

import com.appsflyer.share.LinkGenerator;
import com.belrito.base.model.Product;

/** Shares the product with the invite link generated for it; without a link, with its own link. */
public final class DialogClickListener implements LinkGenerator.ResponseListener {
    public final Activity activity;
    public final Product product;

    public DialogClickListener(Activity activity, Product product) {
        this.activity = activity;
        this.product = product;
    }

    @Override
    public void onResponse(String link) {
        activity.runOnUiThread(() -> share(link));
    }

    @Override
    public void onResponseError(String error) {
        activity.runOnUiThread(() -> share(product.getProductUrl()));
    }

    private void share(String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, product.getName() + "\n" + (link == null ? "" : link));
        intent.setType("text/plain");
        activity.startActivity(Intent.createChooser(intent, activity.getString(com.belrito.R.string.preview_button_title_tap_to_share)));
    }
}
