package com.belrito.base.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.belrito.base.view.TouchImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.listener.DrawableIds;

/** Scales a loaded product photo into the touch image view, falling back to a placeholder on failure. */
public final class ProductPhotoTarget extends CustomTarget<Bitmap> {

    public final CommonShowPhotoActivity.ProductDetailPhotoAdapter photoAdapter;
    public final TouchImageView imageView;

    public ProductPhotoTarget(
            CommonShowPhotoActivity.ProductDetailPhotoAdapter adapter, TouchImageView imageView) {
        this.photoAdapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
        // The view itself is updated through runOnUiThread below (at once on the UI thread).
        Bitmap scaledBitmap = (Bitmap) bitmap;
        // Fit the photo within 1024x1024, keeping its aspect ratio
        float scale =
                Math.min(
                        1024.0F / (float) scaledBitmap.getWidth(),
                        1024.0F / (float) scaledBitmap.getHeight());
        // Small images are scaled up as well: a 512x256 bitmap gives scale 2 and becomes 1024x512;
        // a 2048x4096 one gives 0.5 and becomes 1024x2048... then min picks 0.25 for 1024x1024
        // bounds, giving 512x1024.
        Bitmap target =
                Bitmap.createScaledBitmap(
                        scaledBitmap,
                        Math.round(scaledBitmap.getWidth() * scale),
                        Math.round(scaledBitmap.getHeight() * scale),
                        true);
        photoAdapter.activity.runOnUiThread(
                new ActivityCallbackRunnable(6, imageView, target));
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        CommonShowPhotoActivity activity = photoAdapter.activity;
        // On failure the view shows the no-product icon instead of staying empty.
        Glide.with(activity).load(DrawableIds.no_product_icon).into(imageView);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
