package com.belrito.base.util;

import androidx.recyclerview.widget.RecyclerView;

/** The option rows of a product or showcase (variants, add-ons) and their list's adapter. */
public class ProductOptionsHelper {
    public RecyclerView.Adapter adapter;
}
