/*
 * Stand-in for Material's TabLayout (material 1.4's resources do not build with the Debian aapt
 * this project packages with): a row of text tabs in a strip, its colours and mode.
 */
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private int tabMode = MODE_FIXED;
    private ColorStateList textColors;
    private int indicatorColor;

    public TabLayout(Context context) {
        super(context);
        strip = new LinearLayout(context);
        addView(strip);
    }

    public Tab newTab() {
        LinearLayout view = new LinearLayout(getContext());
        TextView text = new TextView(getContext());
        view.addView(text);
        return new Tab(view, text);
    }

    public void addTab(Tab tab) {
        tabs.add(tab);
        strip.addView(tab.view);
        if (textColors != null) {
            tab.textView.setTextColor(textColors);
        }
    }

    public void removeAllTabs() {
        tabs.clear();
        strip.removeAllViews();
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return tabs.get(index);
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        textColors = new ColorStateList(new int[][] {{android.R.attr.state_selected}, {}}, new int[] {selectedColor, normalColor});
        for (Tab tab : tabs) {
            tab.textView.setTextColor(textColors);
        }
    }

    public void setSelectedTabIndicatorColor(int color) {
        // This only stores the colour: the stub draws no indicator, whereas Material's TabLayout
        // colours the selected tab's underline with it.
        indicatorColor = color;
    }

    public int getTabMode() {
        return tabMode;
    }

    public void setTabMode(int mode) {
        // This only stores the mode: the strip ignores it, whereas Material spreads fixed tabs
        // across the width and lets scrollable ones scroll.
        tabMode = mode;
    }

    /** One tab: its view and the title in it. */
    public static class Tab {
        public final LinearLayout view;
        public final TextView textView;

        Tab(LinearLayout view, TextView textView) {
            this.view = view;
            this.textView = textView;
        }

        public Tab setText(CharSequence title) {
            textView.setText(title);
            return this;
        }

        public CharSequence getText() {
            return textView.getText();
        }
    }
}
