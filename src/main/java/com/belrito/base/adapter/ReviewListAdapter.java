package com.belrito.base.adapter;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;

/** A product's reviews. */
public class ReviewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList reviews = new ArrayList();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(reviews.get(position)));
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }
}
