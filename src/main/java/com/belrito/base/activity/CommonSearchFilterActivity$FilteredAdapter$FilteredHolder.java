/*
 * Holds a filter-bar row's text view together with the adapter that created it, so code given only
 * the holder can reach that adapter.
 */
package com.belrito.base.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;

/** A row of the search screen's filter bar: one picked filter. */
public final class CommonSearchFilterActivity$FilteredAdapter$FilteredHolder extends RecyclerView.ViewHolder {
    public final FilteredItemAdapter adapter;
    public final TextView textView;
    /**
     * Not set by the constructor; it stays 0 until something assigns it.
     */
    public int position;

    public CommonSearchFilterActivity$FilteredAdapter$FilteredHolder(FilteredItemAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        textView = view.findViewById(R.id.filterText);
    }
}
