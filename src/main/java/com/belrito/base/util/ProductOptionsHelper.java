package com.belrito.base.util;

import androidx.recyclerview.widget.RecyclerView;

/** The option rows of a product or showcase (variants, add-ons) and their list's adapter. */
public class ProductOptionsHelper {
    public RecyclerView.Adapter adapter;
    /** The screen the options are shown in, and the showcase whose list they sort. */
    public android.app.Activity activity;
    public String showcaseId;

    /** The entry takes the detail's options, and the list shows them. */
    public void applyOptions(com.belrito.base.model.ShowcaseItemModel item, com.belrito.base.model.ItemDetailModel detail) {
        // Cleared and refilled in place, so every holder of this same list sees the detail's
        // options.
        item.options.clear();
        item.options.addAll(detail.getOptions());
        // With no adapter set, the options are still replaced but nothing is redrawn.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
