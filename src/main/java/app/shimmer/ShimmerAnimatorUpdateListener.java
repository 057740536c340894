/*
 * On each animation frame, adds startOffset to the animator's Integer value and stores the result
 * in the layout's a field. It redraws the layout only once that offset plus endOffset reaches zero
 * or more.
 */
package app.shimmer;

import android.animation.ValueAnimator;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int endOffset;
    public final ShimmerLayout shimmerLayout;
    public final int startOffset;

    public ShimmerAnimatorUpdateListener(ShimmerLayout shimmerLayout, int startOffset, int endOffset) {
        this.shimmerLayout = shimmerLayout;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be an Integer, so the animator has to be built from int values,
        // or this cast throws.
        int maskOffsetX = ((Integer) animation.getAnimatedValue()).intValue() + this.startOffset;
        this.shimmerLayout.a = maskOffsetX;
        // Example: with startOffset -100 and endOffset 50, a value of 20 gives -80, and -80 + 50 =
        // -30 skips the redraw; a value of 60 gives -40, and -40 + 50 = 10 redraws.
        if (this.shimmerLayout.a + endOffset >= 0) {
            shimmerLayout.invalidate();
        }
    }
}
