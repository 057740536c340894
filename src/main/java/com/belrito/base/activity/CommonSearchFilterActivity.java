package com.belrito.base.activity;

import java.util.ArrayList;

/** The search screen with its filters. */
public class CommonSearchFilterActivity extends BelritoBaseActivity {
    public static int REQUEST_CODE;
    public ArrayList items = new ArrayList();
}
