package com.belrito.base.adapter;

import android.app.Activity;

/** The side menu's group rows; its language and currency row opens their picker (SwitchClickListener 4). */
public class CommonGroupMenuAdapter {
    /**
     * The activity the menu's rows belong to, set once by the constructor.
     */
    public final Activity activity;

    public CommonGroupMenuAdapter(Activity activity) {
        this.activity = activity;
    }
}
