/*
 * Pages the product's media by type. A page whose type is "Video" is built by videoPage around a
 * player; any other type becomes an ImageView loaded through Glide. players holds one slot per
 * media item and is filled with nulls at first. A video's player is made the first time its page
 * is built and is reused when the pager builds that page again, because destroyItem only removes
 * the view. pauseVideos stops every player made so far.
 */
package com.belrito.base.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.belrito.R;
import com.belrito.base.activity.ExternalVideoActivity;
import com.belrito.base.activity.PlayerVisibilityListener;
import com.belrito.base.model.Media;
import com.belrito.base.model.Product;
import com.belrito.base.util.AppUtils;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.integration.VideoPlayerHolder;
import app.listener.ClickHandler;
import events.VideoFullscreenEvent;

/**
 * The product page's media pager: one page per image, then its videos. A tap on an image opens the
 * photos full screen (request 1, which answers the page to come back to); one on a video hosted
 * elsewhere opens it in its own screen. players holds each page's video player (none for an image).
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
        // The null slots let videoPage call players.set(position) for any page; on an empty list
        // set would throw IndexOutOfBoundsException.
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
        // The key object for each page is the page view itself, as instantiateItem returns it.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Media media = mediaList.get(position);
        // Comparing against the string constant means a null media type falls through to the image
        // branch rather than throwing.
        if ("Video".equals(media.getMediaType())) {
            View page = videoPage(container, media, position);
            container.addView(page);
            return page;
        }
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Only "Image" media loads its own URL; every other type, "ExternalVideo" included, shows
        // the product's main image.
        Glide.with(activity).load("Image".equals(media.getMediaType()) ? media.getUrl() : product.getImageUrl()).into(image);
        // An "ExternalVideo" page hands its URL to ExternalVideoActivity in the "url" extra; any
        // other image opens the activity that AppUtils looks up for "showPhoto", with the product
        // id and this page's position.
        image.setOnClickListener("ExternalVideo".equals(media.getMediaType())
                ? v -> activity.startActivity(new Intent(activity, ExternalVideoActivity.class).putExtra("url", media.getUrl())) : v -> {
            Intent intent = new Intent(activity, AppUtils.getActivityClass("showPhoto", false));
            intent.putExtra("productId", product.getId());
            intent.putExtra("position", position);
            activity.startActivityForResult(intent, 1);
        });
        container.addView(image);
        return image;
    }

    /**
     * A video's page: its player behind the controls (PlayerVisibilityListener), the product's image
     * until the first frame, a mute button and a full-screen button that asks the product page to
     * play it full screen from where it is.
     */
    private View videoPage(ViewGroup container, Media media, int position) {
        View page = LayoutInflater.from(activity).inflate(R.layout.item_product_video, container, false);
        // The player is kept across page rebuilds, so a video that is paged away and back keeps
        // its player and where it had got to.
        if (players.get(position) == null) {
            players.set(position, new VideoPlayerHolder(activity, media.getUrl()));
        }
        VideoPlayerHolder player = players.get(position);
        PlayerView playerView = page.findViewById(R.id.videoPlayerView);
        playerView.setPlayer(player);
        ImageView placeholder = page.findViewById(R.id.videoPlaceholder);
        Glide.with(activity).load(product.getImageUrl()).into(placeholder);
        ImageView mute = page.findViewById(R.id.videoMuteButton);
        ImageView fullscreen = page.findViewById(R.id.videoFullscreenButton);
        PlayerVisibilityListener controls = new PlayerVisibilityListener(page.findViewById(R.id.videoOverlay), fullscreen, mute,
                playerView, placeholder);
        // Playback state changes go to this page's controls with false as the second argument.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                controls.onStateChanged(playbackState, false);
            }
        });
        // The controls are told whether playback is still at position 0, that is, not yet started
        // or back at the start.
        playerView.setControllerVisibilityListener(visibility -> controls.onControlsToggled(player.getCurrentPosition() == 0));
        // Mute taps go to ClickHandler kind 9 with the player, the page and the button.
        mute.setOnClickListener(new ClickHandler(player, page, mute, 9));
        fullscreen.setOnClickListener(v -> {
            // The inline player is paused before the event is posted, so that it does not keep
            // playing behind the full-screen one, which gets the position in milliseconds.
            player.setPlayWhenReady(false);
            EventBus.getDefault().post(new VideoFullscreenEvent(media, player.getCurrentPosition()));
        });
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is removed; the page's player stays in players for reuse.
        container.removeView((View) object);
    }

    /** Pauses every video page. */
    public void pauseVideos() {
        for (VideoPlayerHolder player : players) {
            // Null slots are image pages or videos whose page has not been built yet.
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        }
    }
}
