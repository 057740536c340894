/*
 * Shows one stored product image full screen. The product is read from the default Realm by
 * "productId", and the image is chosen by "position", which is 0 when absent. Touches on the photo
 * view go to a gesture detector whose double-tap callbacks go to PhotoDoubleTapListener. The image
 * is fetched as a bitmap with Glide into ProductImageTarget.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.view.GestureDetector;

import com.belrito.R;
import com.belrito.base.model.Product;
import com.belrito.base.view.TouchImageView;
import com.bumptech.glide.Glide;

import data.ProductQueries;
import io.realm.Realm;

/** The full-screen photo screen of theme 2: one photo of the product ("productId", "position"). */
public class Theme2ShowPhotoActivity extends BelritoBaseActivity {
    public TouchImageView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Product product = ProductQueries.getProduct(Realm.getDefaultInstance(), getIntent().getStringExtra("productId"));
        int position = getIntent().getIntExtra("position", 0);
        // The screen ends before any layout is set when the product isn't stored or the position
        // is past its images, e.g. position 3 of a product with 3 images.
        if (product == null || position >= product.images.size()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_theme2_show_photo);
        photoView = findViewById(R.id.photoView);
        GestureDetector gestures = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener());
        gestures.setOnDoubleTapListener(new PhotoDoubleTapListener(this));
        // Returning true consumes every touch once the detector has seen it, so the view's own
        // touch handling does not get these events.
        photoView.setOnTouchListener((view, event) -> {
            gestures.onTouchEvent(event);
            return true;
        });
        findViewById(R.id.closeButton).setOnClickListener(new OnClickDispatcher(this, 5));
        Glide.with(this).asBitmap().load(product.images.get(position)).into(new ProductImageTarget(this));
    }
}
