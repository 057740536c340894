package app.checkout.ui;

import android.view.View;
import animation.AnimationEvent;
import animation.AnimationListener;

import com.belrito.base.activity.CommonShowcaseUrlActivity;
import com.belrito.base.fragment.CommonPageFragment;
import com.belrito.base.fragment.CommonUrlFragment;

/**
 * The kind tells which of three screen types the target is; a target of another type fails the
 * cast.
 */
public final class AnimationProgressListener implements AnimationListener {
    public final int kind;
    public final Object target;

    public AnimationProgressListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationEnd(AnimationEvent event) {
        // Hides the bottom bar that has slid out on the screen this listener was made for
        int i = this.kind;
        // Clearing the hiding flag along with hiding the view lets the bar slide out again once it
        // has been shown.
        if (i == 0) {
            ((CommonPageFragment) this.target).bottomBar.setVisibility(View.GONE);
            ((CommonPageFragment) this.target).bottomBarHidden = false;
        } else if (i == 1) {
            ((CommonUrlFragment) this.target).bottomBar.setVisibility(View.GONE);
            ((CommonUrlFragment) this.target).bottomBarHidden = false;
        } else {
            ((CommonShowcaseUrlActivity) this.target).bottomBar.setVisibility(View.GONE);
            ((CommonShowcaseUrlActivity) this.target).isBottomBarHiding = false;
        }
    }

    @Override
    public final void onAnimationStart(AnimationEvent event) {
    }

    @Override
    public final void onAnimationCancel() {
    }
}
