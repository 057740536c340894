package com.belrito.base.fragment.filters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

/** The rows of the filters screen's lists: the list as its screen holds it now, each row a text bound by the screen. */
final class FilterRowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is read again at every count, so the screen may replace it, but it must still tell
     * the adapter of changes.
     */
    private final Supplier<List<?>> rows;
    private final BiConsumer<TextView, Integer> binder;

    FilterRowsAdapter(Supplier<List<?>> rows, BiConsumer<TextView, Integer> binder) {
        this.rows = rows;
        this.binder = binder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // This padding is in pixels, not dp.
        row.setPadding(24, 24, 24, 24);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are reused, so the binder must set the text and the click every time.
        binder.accept((TextView) holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return rows.get().size();
    }
}
