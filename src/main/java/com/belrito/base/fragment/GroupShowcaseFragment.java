package com.belrito.base.fragment;

import android.content.Context;
import androidx.viewpager2.widget.ViewPager2;
import java.util.ArrayList;

/** A group of showcases, one a tab. */
public class GroupShowcaseFragment extends BaseFragment {
    public String showcaseId;
    public ArrayList<com.belrito.base.model.ProductOptionsHolder> showcases;
    public ViewPager2 viewPager;
    /** The page to show again when the screen comes back, and the page shown. */
    public Integer savedPosition;
    public int currentPosition;

    public ViewPager2 pager() {
        return viewPager;
    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }

    public Context hostContext() {
        return getContext();
    }
}
