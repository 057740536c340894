package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/** A scroll view that keeps one of its views stuck to its top while the rest scrolls. */
public class CustomStickScrollView extends ScrollView {
    public View stickyView;
    public float stickyViewTopOffset;

    public CustomStickScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The left edge of the view inside the scrolled content. */
    public int getLeftForView(View view) {
        int left = view.getLeft();
        // Adds each parent's left up to the scroll view's direct child, so the view must lie
        // inside that child.
        while (view.getParent() != getChildAt(0)) {
            view = (View) view.getParent();
            left += view.getLeft();
        }
        return left;
    }
}
