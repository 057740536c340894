/*
 * Looads the product from the default Realm by id and finishes at once, before any layout is set,
 * if none is found. Otherwise a ViewPager shows the product's image URLs, one zoomable
 * TouchImageView per page filled by Glide, starting at the given position. Pressing back reports
 * the current page as "lastPosition".
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belrito.R;
import com.belrito.base.model.Product;
import com.belrito.base.view.TouchImageView;
import com.bumptech.glide.Glide;

import java.util.List;

import data.ProductQueries;
import io.realm.Realm;

/**
 * The product's photos full screen ("productId"), from the photo at "position"; closing it answers
 * the photo it was left at ("lastPosition"), for the product page's pager to show.
 */
public class CommonShowPhotoActivity extends BelritoBaseActivity {
    public ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Product product = ProductQueries.getProduct(Realm.getDefaultInstance(), getIntent().getStringExtra("productId"));
        // A missing or unknown id closes the screen without a layout, leaving pager null, which
        // onBackPressed checks.
        if (product == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_show_photo);
        pager = findViewById(R.id.photoPager);
        pager.setAdapter(new ProductDetailPhotoAdapter(product.images));
        // false skips the scroll animation so the pager opens directly on the tapped photo;
        // without a "position" extra it starts at the first one.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
        findViewById(R.id.closeButton).setOnClickListener(new OnClickDispatcher(this, 1));
    }

    @Override
    public void onBackPressed() {
        // pager is null only when onCreate ended early; then no result is set and the caller gets
        // the default RESULT_CANCELED.
        if (pager != null) {
            // The result is set before super.onBackPressed finishes the activity, so it reaches
            // the caller.
            setResult(RESULT_OK, new Intent().putExtra("lastPosition", pager.getCurrentItem()));
        }
        super.onBackPressed();
    }

    /** One page a photo, loaded as a bitmap into a touch image view (ProductPhotoTarget). */
    public class ProductDetailPhotoAdapter extends PagerAdapter {
        public final CommonShowPhotoActivity activity = CommonShowPhotoActivity.this;
        public final List<String> urls;

        public ProductDetailPhotoAdapter(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so comparing by identity is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TouchImageView image = new TouchImageView(activity);
            container.addView(image);
            // Each page starts loading its own photo when the pager creates it, and the bitmap
            // goes to a ProductPhotoTarget built with that page's view.
            Glide.with(activity).asBitmap().load(urls.get(position)).into(new ProductPhotoTarget(this, image));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
