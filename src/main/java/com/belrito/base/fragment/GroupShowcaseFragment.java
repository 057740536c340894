package com.belrito.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.belrito.R;
import com.belrito.base.model.ProductOptionsHolder;
import com.belrito.base.model.ShowcaseItem;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Comparator;

import app.checkout.ui.GroupShowcaseRunnable;
import app.tasks.TaskRunnable;
import data.ProductQueries;
import io.realm.Realm;

/** A group of showcases ("showcaseId" names the group), one a tab over a pager of showcase pages. */
public class GroupShowcaseFragment extends BaseFragment {
    public String showcaseId;
    /** The group's entries in position order, each naming a showcase by its id. */
    public ArrayList<ProductOptionsHolder> showcases = new ArrayList<>();
    public ViewPager2 viewPager;
    /** The page to show again when the screen comes back, and the page shown. */
    public Integer savedPosition;
    public int currentPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are required here; without them this line throws.
        showcaseId = getArguments().getString("showcaseId");
        ShowcaseItem group = ProductQueries.findShowcase(Realm.getDefaultInstance(), showcaseId);
        // An unknown group, or one without entries, shows a pager with no pages.
        if (group != null && group.items != null) {
            showcases.addAll(group.items);
            // A missing position counts as 0, and equal positions keep their stored order.
            showcases.sort(Comparator.comparing(entry -> entry.position == null ? 0 : entry.position));
        }
        LinearLayout root = new LinearLayout(getSafeContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabLayout = new TabLayout(getSafeContext());
        tabLayout.setId(R.id.tabLayout);
        root.addView(tabLayout);
        viewPager = new ViewPager2(getSafeContext());
        // A generated id keeps the pager's saved state from clashing with another view's in the
        // activity.
        viewPager.setId(View.generateViewId());
        // Height 0 with weight 1 gives the pager all the height left under the tabs.
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        new TaskRunnable(19, this, root).run();
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page is kept on pause so onResume can bring the same page back.
        savedPosition = viewPager.getCurrentItem();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (savedPosition != null) {
            // Posted to the pager, so it runs after the resume has finished rather than inside it.
            viewPager.post(new GroupShowcaseRunnable(this, 0));
        }
    }

    @Override
    public void onDestroyView() {
        // The pager lets go of its pages once the transaction that removes this screen is done
        // (they are the activity's fragments, which cannot change while it runs).
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new GroupShowcaseRunnable(this, 1));
        super.onDestroyView();
    }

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
