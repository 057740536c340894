/*
 * Sizes and fills the product image pager once the page has been laid out, when measured heights
 * such as the summary block's are known. The activity's layoutInitialized flag limits the work to
 * one run. After that run, the listener removes itself from the summary layout's tree observer. It
 * scans the media for a video, sizes the pager, attaches the image adapter, a
 * Theme3ProductPageChangeListener and the page indicator, and hides the indicator when there are
 * fewer than two media.
 */
package app.productdetail;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.listener.ColorIds;
import app.listener.DimenIds;

import com.belrito.base.activity.BaseProductDetailActivity;
import com.belrito.base.adapter.ProductDetailImagePagerAdapter;
import com.belrito.base.model.Media;
import com.belrito.base.util.AppUtils;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import data.ProductQueries;

import ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher;

import io.realm.Realm;

import java.util.Iterator;

public final class Theme3ProductLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Theme3ProductDetailActivity activity;

    public Theme3ProductLayoutListener(Theme3ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        int statusBarHeight;
        Theme3ProductDetailActivity activity = this.activity;

        try {
            // The flag is set before any work, so if a later step throws, the catch below drops
            // the exception and later layout passes skip the setup without retrying.
            if (!activity.layoutInitialized) {
                activity.layoutInitialized = true;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.imagePager.getLayoutParams();
                Iterator<Media> it = activity.product.getMediaList().iterator();
                boolean hasVideo = false;
                // Stops at the first media item whose type is "Video"; an empty list leaves
                // hasVideo false.
                while (true) {
                    if (it.hasNext()) {
                        if ("Video".equals(it.next().getMediaType())) {
                            hasVideo = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }

                if ("SQUARE".equals(ProductQueries.getThemeSettings(Realm.getDefaultInstance()).getImageRatio())) {
                    // With SQUARE images, the height equals the screen width, which gives a square
                    // pager.
                    layoutParams.height = AppUtils.getScreenWidth(activity.getContext());
                } else {
                    int screenHeight = AppUtils.getScreenHeight(this.activity);
                    int identifier = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    // getIdentifier returns 0 when the platform has no status_bar_height resource,
                    // and the status bar then counts as 0 px.
                    if (identifier > 0) {
                        statusBarHeight = activity.getResources().getDimensionPixelSize(identifier);
                    } else {
                        statusBarHeight = 0;
                    }
                    int cutoutOffset = 0;
                    // Cutouts are only queried on API 28 and above, where DisplayCutout exists;
                    // below that the offset stays 0.
                    if (Build.VERSION.SDK_INT >= 28) {
                        DisplayCutout displayCutout = activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
                        if (displayCutout != null) {
                            // The safe insets, which are then subtracted from the height.
                            cutoutOffset = displayCutout.getSafeInsetTop() + displayCutout.getSafeInsetBottom();
                        }
                    }
                    // The pager fills the screen height left over by the bars, the summary and the insets.
                    layoutParams.height = (int) (screenHeight - activity.getResources().getDimension(DimenIds.base_add_to_cart_height) - AppUtils.dpToPx(16, activity) - activity.getResources().getDimension(DimenIds.base_toolbar_height) - activity.summaryLayout.getHeight() - cutoutOffset - statusBarHeight);
                }
                activity.imagePagerAdapter = new ProductDetailImagePagerAdapter(this.activity, activity.product);
                activity.imagePager.setAdapter(activity.imagePagerAdapter);
                if (hasVideo) {
                    activity.imagePager.setOffscreenPageLimit(1);
                }
                activity.imagePager.addOnPageChangeListener(new Theme3ProductPageChangeListener(this));
                BaseProductDetailActivity.bindProductImages(activity.product, activity.imagePager);
                activity.pageIndicator.attachToPager(activity.imagePager, new ViewPagerAttacher());
                activity.pageIndicator.setSelectedDotColor(AppUtils.getThemeColor());
                activity.pageIndicator.setDotColor(activity.getResources().getColor(ColorIds.base_indicator));
                // A null media list leaves the indicator as it is; the page change listener shows
                // the indicator again on page selection when there are two or more media.
                if (activity.product.getMediaList() != null && activity.product.getMediaList().size() < 2) {
                    activity.pageIndicator.setVisibility(View.GONE);
                }
                activity.summaryLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        } catch (Exception e) {
        }
    }
}
