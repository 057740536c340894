/*
 * Builds three equal-width options in a row in the constructor, none highlighted at first. A tap
 * moves the single highlight to the tapped option and, when a listener is set, sends it the
 * sortList entry that ENTRIES maps the option's position to.
 */
package com.belrito.base.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belrito.base.model.SearchParams;
import com.belrito.base.util.SearchParamsListener;

import java.util.List;

import app.listener.DrawableIds;

/**
 * The quick-sort bar over a product list: three sort options, the picked one highlighted. The
 * buttons show the sort list's entries 0, 3 and 1, and a tap picks that entry.
 */
public class ShopneyQuickSortView extends LinearLayout {
    /** The sort list entry each button stands for. */
    private static final int[] ENTRIES = {0, 3, 1};

    public final FrameLayout firstOption;
    public final FrameLayout secondOption;
    public final FrameLayout thirdOption;
    public final TextView firstOptionText;
    public final TextView secondOptionText;
    public final TextView thirdOptionText;
    public View selectedOption;
    /**
     * A raw list whose entries are cast to SearchParams; it needs at least four entries, since
     * entry 3 is read.
     */
    public List sortList;
    public SearchParamsListener listener;

    public ShopneyQuickSortView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        firstOptionText = new TextView(context);
        secondOptionText = new TextView(context);
        thirdOptionText = new TextView(context);
        firstOption = addOption(firstOptionText, 0);
        secondOption = addOption(secondOptionText, 1);
        thirdOption = addOption(thirdOptionText, 2);
    }

    private FrameLayout addOption(TextView text, int button) {
        FrameLayout option = new FrameLayout(getContext());
        // 8 dp in pixels: at density 2.0 this is 16 px on each side.
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        option.setPadding(padding, padding, padding, padding);
        option.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.rounded_quick_sort_bg));
        text.setGravity(Gravity.CENTER);
        option.addView(text, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The second option (1) maps through ENTRIES to sortList entry 3.
        option.setOnClickListener(view -> pick(option, button));
        // Width 0 with weight 1 shares the row's width equally among the options.
        addView(option, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return option;
    }

    private void pick(View option, int button) {
        // Resetting the former pick keeps only one option highlighted; tapping the same option
        // again reapplies its highlight and sends its entry again.
        if (selectedOption != null) {
            selectedOption.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.rounded_quick_sort_bg));
        }
        selectedOption = option;
        option.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.rounded_quick_sort_bg2_orange));
        // Without a listener only the highlight moves; sortList is first read here.
        if (listener != null) {
            listener.onSearchParams((SearchParams) sortList.get(ENTRIES[button]));
        }
    }

    public void setSortList(List sortList) {
        this.sortList = sortList;
    }

    public void setQuickSortListener(SearchParamsListener listener) {
        this.listener = listener;
    }

    /** Options can be picked only while no sorted list is loading. */
    public void setSortEnable(boolean enabled) {
        // Disabled options get no click callbacks, so the highlight and the listener stay as they
        // are.
        firstOption.setEnabled(enabled);
        secondOption.setEnabled(enabled);
        thirdOption.setEnabled(enabled);
    }
}
