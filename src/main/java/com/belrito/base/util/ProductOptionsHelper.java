package com.belrito.base.util;

import androidx.recyclerview.widget.RecyclerView;

/** The option rows of a product or showcase (variants, add-ons) and their list's adapter. */
public class ProductOptionsHelper {
    public RecyclerView.Adapter adapter;

    /** The entry takes the detail's options, and the list shows them. */
    public void applyOptions(com.belrito.base.model.ShowcaseItemModel item, com.belrito.base.model.ItemDetailModel detail) {
        item.options.clear();
        item.options.addAll(detail.getOptions());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
