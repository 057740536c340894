package com.belrito.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import data.ProductQueries;
import io.realm.Realm;

/**
 * The end of a store link's fetch on the product screen: the progress dialog closes; a product
 * link (the handle before the activity) opens the fetched product, a collection link (the activity
 * before the handle) its category; a link the store has nothing for goes to handleUrl.
 */
public final class ProductDetailUiRunnable implements Runnable {
    public final AlertDialog dialog;
    public final boolean success;
    public final BaseProductDetailActivity activity;
    public final String handle;
    public final Uri uri;
    public final boolean collection;

    /**
     * The two public constructors differ only in argument order. Swapping handle and activity at a
     * call site picks the other constructor and opens the other kind of screen.
     */
    public ProductDetailUiRunnable(AlertDialog dialog, boolean success, String handle, BaseProductDetailActivity activity, Uri uri) {
        this(dialog, success, activity, handle, uri, false);
    }

    public ProductDetailUiRunnable(AlertDialog dialog, boolean success, BaseProductDetailActivity activity, String handle, Uri uri) {
        this(dialog, success, activity, handle, uri, true);
    }

    private ProductDetailUiRunnable(AlertDialog dialog, boolean success, BaseProductDetailActivity activity, String handle, Uri uri,
                                    boolean collection) {
        this.dialog = dialog;
        this.success = success;
        this.activity = activity;
        this.handle = handle;
        this.uri = uri;
        this.collection = collection;
    }

    @Override
    public void run() {
        // The dialog is dismissed first on every outcome, so it also closes when the link falls
        // back to handleUrl.
        dialog.dismiss();
        if (!success) {
            activity.handleUrl(uri);
        } else if (collection) {
            Intent intent = new Intent(activity, CommonCategoryActivity.class);
            // Only the category id travels in the intent, under "categoryId".
            intent.putExtra("categoryId", ProductQueries.findCategoryByHandle(Realm.getDefaultInstance(), handle).getCategoryID());
            activity.startActivity(intent);
        } else {
            activity.openProduct(ProductQueries.findProductByHandle(Realm.getDefaultInstance(), handle));
        }
    }
}
