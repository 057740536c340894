/*
 * Shows a list of strings as a scrolling list with one plain TextView row per string. Row n shows
 * element n of the list, and the row count is the list's size.
 */
package com.belrito.base;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.WorkerCallback;

import java.util.List;

/** The variant picker's lists. */
public final class CommonVariant {
    /**
     * The private constructor keeps the class from being instantiated outside itself. It only
     * groups the nested adapter.
     */
    private CommonVariant() {
    }

    /** The values of one variant type, a row each. */
    public static class ItemVariantInfoAdapter extends RecyclerView.Adapter<ItemVariantInfoAdapter.ValueHolder> {
        public final WorkerCallback variants;
        /**
         * Each count and bind reads this list as it is at that moment. A change to the list shows
         * only once the adapter is notified of it.
         */
        public final List<String> values;

        public ItemVariantInfoAdapter(WorkerCallback variants, List<String> values) {
            this.variants = variants;
            this.values = values;
        }

        @Override
        public ValueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a bare TextView made in the parent's context, with no layout inflated.
            // onBindViewHolder casts itemView back to TextView, so rows must stay TextViews.
            return new ValueHolder(new TextView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(ValueHolder holder, int position) {
            ((TextView) holder.itemView).setText(values.get(position));
        }

        @Override
        public int getItemCount() {
            return values.size();
        }

        public static class ValueHolder extends RecyclerView.ViewHolder {
            public ValueHolder(TextView view) {
                super(view);
            }
        }
    }
}
