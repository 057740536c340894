/*
 * Shows the activity's selected filters as rows inflated from item_common_filter, one per
 * filterItems entry. The count and the text are read from the list at each call, so the rows
 * reflect its contents as of the last notify.
 */
package com.belrito.base.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.model.CategoryItem;
import com.belrito.base.model.TagItem;
import com.belrito.base.util.AppUtils;

import app.listener.LayoutIds;

/** Lists the selected filters; tags are shown with a leading '#'. */
public final class FilteredItemAdapter extends RecyclerView.Adapter {

    public final CommonSearchFilterActivity activity;

    /**
     * The adapter reads the activity's filterItems on every call, so that list must be updated
     * before notifying the adapter.
     */
    public FilteredItemAdapter(CommonSearchFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        // This is the live size of the list, so an empty list shows no rows.
        return activity.filterItems.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CommonSearchFilterActivity$FilteredAdapter$FilteredHolder(
                this,
                LayoutInflater.from(activity)
                        .inflate(LayoutIds.item_common_filter, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CommonSearchFilterActivity$FilteredAdapter$FilteredHolder holder =
                (CommonSearchFilterActivity$FilteredAdapter$FilteredHolder) viewHolder;
        // Records the filterItems index that this holder currently shows.
        holder.position = i;
        // Any item that is not a CategoryItem is cast to TagItem, so the list may hold only these
        // two types. A tag shows as "#" followed by its formatted name.
        if (activity.filterItems.get(i) instanceof CategoryItem) {
            holder.textView.setText(AppUtils.formatText(((CategoryItem) activity.filterItems.get(i)).realmGet$name()));
        } else {
            holder.textView.setText("#" + AppUtils.formatText(((TagItem) activity.filterItems.get(i)).realmGet$name()));
        }
    }
}
