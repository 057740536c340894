/*
 * Glide target for the full-screen photo. A loaded bitmap is set straight on the activity's photo
 * view, and a failed load starts a second Glide load of the no-product drawable into the same
 * view. onLoadCleared is empty, so the view is not reset when the request is cleared.
 */
package com.belrito.base.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.listener.DrawableIds;

public final class ProductImageTarget extends CustomTarget<Bitmap> {

    public final Theme2ShowPhotoActivity activity;

    public ProductImageTarget(Theme2ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        Glide.with(activity).load(DrawableIds.no_product_icon).into(activity.photoView);
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
        activity.photoView.setImageBitmap(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
