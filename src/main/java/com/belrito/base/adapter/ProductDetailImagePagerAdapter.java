package com.belrito.base.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.belrito.base.model.Media;
import com.belrito.base.model.Product;
import com.belrito.base.util.AppUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.integration.VideoPlayerHolder;

/**
 * The product page's media pager: one page per image. A tap opens the photos full screen (request
 * 1, which answers the page to come back to). players holds each page's video player (none for an
 * image).
 */
public class ProductDetailImagePagerAdapter extends PagerAdapter {
    public final Activity activity;
    public final Product product;
    public final List<Media> mediaList;
    public final List<VideoPlayerHolder> players = new ArrayList<>();

    public ProductDetailImagePagerAdapter(Activity activity, Product product) {
        this.activity = activity;
        this.product = product;
        this.mediaList = product.getMediaList();
        for (int i = 0; i < mediaList.size(); i++) {
            players.add(null);
        }
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(activity).load(mediaList.get(position).getUrl()).into(image);
        image.setOnClickListener(v -> {
            Intent intent = new Intent(activity, AppUtils.getActivityClass("showPhoto", false));
            intent.putExtra("productId", product.getId());
            intent.putExtra("position", position);
            activity.startActivityForResult(intent, 1);
        });
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Pauses every video page. */
    public void pauseVideos() {
        for (VideoPlayerHolder player : players) {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        }
    }
}
