package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

/** A pager that pages up and down; isScrolling while a page change runs. */
public class VerticalViewPager extends ViewPager {
    public boolean isScrolling;

    /**
     * Only the layout constructor exists, so this pager is made by inflating XML.
     */
    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
