package com.belrito.base.activity;

import java.util.ArrayList;

/** The search screen with its filters. */
public class CommonSearchFilterActivity extends BelritoBaseActivity {
    public static int REQUEST_CODE;
    public ArrayList items = new ArrayList();
    /** The text searched for, and the label with the number of items found. */
    public String searchText;
    public android.widget.TextView itemCountText;
}
