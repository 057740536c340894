package com.belrito.theme3.activity;

import com.belrito.base.activity.ThemeBaseActivity;

/** The theme's main screen with a tab bar in place of the side menu. */
public class Theme3MainTabbarActivity extends ThemeBaseActivity {
    public static final int INITIAL_INDEX = 0;
}
