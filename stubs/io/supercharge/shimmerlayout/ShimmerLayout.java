// Local ShimmerLayout: the published shimmer library keeps the mask offset private, while the
// app's animator listener moves it. A FrameLayout that sweeps a band of the shimmer colour
// across its children, started by c() (or by the auto-start attribute).
package io.supercharge.shimmerlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.shimmer.PreDrawListener;
import app.shimmer.ShimmerAnimatorUpdateListener;
import app.shimmer.ShimmerColorIds;
import app.shimmer.ShimmerLayoutAttrs;

public class ShimmerLayout extends FrameLayout {

    /** Left edge of the mask band, in pixels. */
    public int a;

    private final int angle;
    private final int duration;
    private final boolean autoStart;
    private final int shimmerColor;
    private final float centerWidth;
    private final float maskWidth;
    private final boolean reverse;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;

    public ShimmerLayout(Context context) {
        this(context, null);
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        TypedArray values = context.obtainStyledAttributes(attrs, ShimmerLayoutAttrs.ShimmerLayout);
        try {
            // None of the angle or width values read here is range-checked, unlike the published
            // ShimmerLayout, which throws IllegalArgumentException for an angle outside -45 to 45
            // or a mask or center width outside 0 to 1.
            angle = values.getInteger(ShimmerLayoutAttrs.ShimmerLayout_shimmer_angle, 20);
            duration = values.getInteger(ShimmerLayoutAttrs.ShimmerLayout_shimmer_animation_duration, 1500);
            autoStart = values.getBoolean(ShimmerLayoutAttrs.ShimmerLayout_shimmer_auto_start, false);
            shimmerColor = values.getColor(ShimmerLayoutAttrs.ShimmerLayout_shimmer_color,
                    context.getColor(ShimmerColorIds.shimmer_color));
            centerWidth = values.getFloat(ShimmerLayoutAttrs.ShimmerLayout_shimmer_gradient_center_color_width, 0.1f);
            maskWidth = values.getFloat(ShimmerLayoutAttrs.ShimmerLayout_shimmer_mask_width, 0.5f);
            reverse = values.getBoolean(ShimmerLayoutAttrs.ShimmerLayout_shimmer_reverse_animation, false);
        } finally {
            values.recycle();
        }
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    /** Starts the shimmer; a layout that has no width yet starts on its first pre-draw. */
    public void c() {
        // There is no stop call here, unlike the published library's stopShimmerAnimation; a
        // running animation ends only when the view is detached.
        if (animator != null) {
            return;
        }
        if (getWidth() == 0) {
            getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));
            return;
        }
        int maskPixels = (int) (getWidth() * maskWidth);
        int travel = getWidth() + maskPixels;
        animator = reverse ? ValueAnimator.ofInt(travel, 0) : ValueAnimator.ofInt(0, travel);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ShimmerAnimatorUpdateListener(this, -maskPixels, maskPixels));
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoStart) {
            c();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (animator == null || getWidth() == 0 || getHeight() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        // The band runs from a across the mask width, tilted by the angle; SRC_ATOP paints it
        // over the children only.
        double radians = Math.toRadians(angle);
        float maskPixels = getWidth() * maskWidth;
        float edge = (1f - centerWidth) / 2f;
        maskPaint.setShader(new LinearGradient(a, 0, a + (float) (maskPixels * Math.cos(radians)),
                (float) (maskPixels * Math.sin(radians)),
                new int[] {Color.TRANSPARENT, shimmerColor, shimmerColor, Color.TRANSPARENT},
                new float[] {0f, edge, 1f - edge, 1f}, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        canvas.restoreToCount(layer);
    }
}
