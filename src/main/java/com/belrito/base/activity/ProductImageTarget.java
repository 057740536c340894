package com.belrito.base.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import anim.ImageAnimation;
import loader.ImageLoader;
import app.listener.DrawableIds;
import target.ImageTarget;

public final class ProductImageTarget extends ImageTarget {

    public final Theme2ShowPhotoActivity activity;

    public ProductImageTarget(Theme2ShowPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * On failure, the placeholder icon is loaded into the same photo view.
     */
    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) {
        ImageLoader.INSTANCE.with(activity).load(DrawableIds.no_product_icon).into(activity.photoView);
    }

    @Override
    public final void onResourceReady(Object resource, ImageAnimation glideAnimation) {
        // The resource must be a Bitmap, or the cast throws ClassCastException.
        Bitmap bitmap = (Bitmap) resource;
        activity.photoView.setImageBitmap(bitmap);
    }
}
