/*
 * A Glide target that opens a share sheet once the product image load ends. A loaded bitmap is
 * saved to the device's media store and attached. A failed load shares the text alone. Both paths
 * end in share(), which builds a single ACTION_SEND chooser.
 */
package com.belrito.base.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.belrito.base.model.Product;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Shares the product's name and link with its image once the image has loaded (without it when it fails). */
public final class ShareImageTarget extends CustomTarget<Bitmap> {
    public final Product product;
    public final String shareLink;
    public final Activity activity;

    public ShareImageTarget(Product product, String shareLink, Activity activity) {
        this.product = product;
        this.shareLink = shareLink;
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // insertImage returns the new image's content URI as a string, or null when saving fails;
        // a null falls back to a text-only share.
        String image = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, product.getName(), null);
        share(image == null ? null : Uri.parse(image));
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        share(null);
    }

    /**
     * Nothing to release here, since the bitmap is passed on in onResourceReady and never kept in
     * a field.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    private void share(Uri image) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, product.getName() + "\n" + shareLink);
        if (image != null) {
            intent.putExtra(Intent.EXTRA_STREAM, image);
            intent.setType("image/*");
        } else {
            intent.setType("text/plain");
        }
        activity.startActivity(Intent.createChooser(intent, activity.getString(com.belrito.R.string.preview_button_title_tap_to_share)));
    }
}
