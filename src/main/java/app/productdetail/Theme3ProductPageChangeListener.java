/*
 * Reacts to page changes in the product image pager and reaches the activity through the
 * Theme3ProductLayoutListener that created it. On each selected page, it shows the indicator again
 * if there are two or more media. It then pauses every video player except the selected page's,
 * and hides the indicator again when that page's player reports playback state 3.
 */
package app.productdetail;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.integration.VideoPlayerHolder;

import java.util.Iterator;

public final class Theme3ProductPageChangeListener implements ViewPager.OnPageChangeListener {

    public final Theme3ProductLayoutListener host;
    public Theme3ProductPageChangeListener(Theme3ProductLayoutListener host) {
        this.host = host;
    }
    @Override
    public final void onPageSelected(int position) {
        Theme3ProductLayoutListener listener = this.host;
        if (listener.activity.product.getMediaList() != null && listener.activity.product.getMediaList().size() >= 2) {
            listener.activity.pageIndicator.setVisibility(View.VISIBLE);
        }
        if (!listener.activity.imagePagerAdapter.players.isEmpty()) {
            Iterator it = listener.activity.imagePagerAdapter.players.iterator();
            while (it.hasNext()) {
                VideoPlayerHolder videoPlayerHolder = (VideoPlayerHolder) it.next();
                // players is read by page position and may hold null entries. Players are compared
                // by reference, so only the selected page's own player is left untouched.
                if (videoPlayerHolder != null && videoPlayerHolder != listener.activity.imagePagerAdapter.players.get(position)) {
                    videoPlayerHolder.seek(5, 0L);
                    videoPlayerHolder.setPlayWhenReady(false);
                }
            }
            if (listener.activity.imagePagerAdapter.players.get(position) != null && ((VideoPlayerHolder) listener.activity.imagePagerAdapter.players.get(position)).getPlaybackState() == 3) {
                listener.activity.pageIndicator.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
