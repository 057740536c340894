package com.belrito.base.activity;

import android.view.View;
import android.view.WindowManager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.belrito.base.util.FullscreenListener;
import com.belrito.base.view.ScrollChangeListener;

import app.checkout.ui.AnimationProgressListener;
import app.listener.ResourceIds;

/**
 * Implements both {@link ScrollChangeListener} and {@link FullscreenListener} for
 * {@link CommonShowcaseUrlActivity}.
 *
 * <ul>
 *   <li>onScrollChanged — hides/shows the bottom bar based on scroll direction.
 *   <li>setFullscreen — toggles the fullscreen window flags and the toolbar.
 * </ul>
 */
public final class ShowcaseUrlViewListener implements ScrollChangeListener, FullscreenListener {

    public final CommonShowcaseUrlActivity activity;

    public ShowcaseUrlViewListener(CommonShowcaseUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int t, int oldT) {
        CommonShowcaseUrlActivity a = activity;
        // Scrolling down (t above oldT) starts the hide; the flag keeps a second animation from
        // starting while one is running. 8 is View.GONE.
        if (!a.isBottomBarHiding && t > oldT && a.bottomBar.getVisibility() != 8) {
            a.isBottomBarHiding = true;
            YoYo.with(Techniques.SlideOutDown)
                    .duration(a.animationDuration)
                    .withListener(new AnimationProgressListener(a, 2))
                    .playOn(a.bottomBar);
        } else if (oldT > t && a.bottomBar.getVisibility() != 0
                && (a.webView.canGoBack() || a.webView.canGoForward())) {
            a.showBottomBar();
        }
    }

    @Override
    public void setFullscreen(boolean status) {
        CommonShowcaseUrlActivity a = activity;
        // Leaving fullscreen clears the same two flags that entering it sets, and restores the
        // toolbar.
        if (!status) {
            a.bottomBar.setPadding(0, 0, 0, 0);
            // 1024 is the fullscreen window flag and 128 keeps the screen on; both are cleared.
            a.getWindow().getAttributes().flags &= ~1024;
            a.getWindow().getAttributes().flags &= ~128;
            // Changing the flags has no effect until the attributes are set back on the window.
            a.getWindow().setAttributes(a.getWindow().getAttributes());
            // Some layouts have no toolbar, so the lookup is checked for null.
            if (a.findViewById(ResourceIds.toolbar) != null) {
                a.findViewById(ResourceIds.toolbar).setVisibility(View.VISIBLE);
            }
        } else {
            a.getWindow().getAttributes().flags |= 1024;
            a.getWindow().getAttributes().flags |= 128;
            a.getWindow().setAttributes(a.getWindow().getAttributes());
            if (a.findViewById(ResourceIds.toolbar) != null) {
                a.findViewById(ResourceIds.toolbar).setVisibility(View.GONE);
            }
        }
    }
}
