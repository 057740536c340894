/*
 * Applies a returned playback position to the media pager of a product detail screen. It finds the
 * pager by R.id.image_pager on each result, so the screen's layout must contain that view.
 */
package com.belrito.base.activity;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.viewpager.widget.ViewPager;

import com.belrito.R;
import com.belrito.base.adapter.ProductDetailImagePagerAdapter;

import app.integration.VideoPlayerHolder;

/** Back from a video played full screen: the page's player goes on from the position reached. */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final BaseProductDetailActivity activity;

    public ActivityResultHandler(BaseProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancelled result, or one with no intent, leaves the player where it was.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        ViewPager pager = activity.findViewById(R.id.image_pager);
        // Other pager adapters hold no players, so their results are ignored.
        if (pager.getAdapter() instanceof ProductDetailImagePagerAdapter) {
            // The player is picked by the page now in view. A null entry means that page has
            // nothing to move.
            VideoPlayerHolder player = ((ProductDetailImagePagerAdapter) pager.getAdapter()).players.get(pager.getCurrentItem());
            if (player != null) {
                // Without a "media_position" extra, the position falls back to 0, which restarts
                // playback.
                player.seekTo(result.getData().getLongExtra("media_position", 0L));
            }
        }
    }
}
