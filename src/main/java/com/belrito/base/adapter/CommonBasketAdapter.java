package com.belrito.base.adapter;

import android.content.Context;
import android.view.View;

/** The basket's rows: its screen and the view shown when it is empty. */
public class CommonBasketAdapter {
    public Context context;
    public View emptyView;
}
