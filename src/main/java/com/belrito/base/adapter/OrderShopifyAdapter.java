package com.belrito.base.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import java.util.List;

/** The customer's orders. */
public class OrderShopifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List orders;
    public final android.view.View progressBar;

    public OrderShopifyAdapter(List orders, Context context, android.view.View progressBar) {
        this.context = context;
        this.orders = orders == null ? new java.util.ArrayList() : orders;
        this.progressBar = progressBar;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(((com.belrito.base.model.Order) orders.get(position)).name);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
}
