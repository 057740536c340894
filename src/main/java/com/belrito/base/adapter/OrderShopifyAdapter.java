package com.belrito.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import app.tasks2.OrderReorderListener;
import com.belrito.R;
import com.belrito.base.activity.CommonOrderDetailActivity;
import com.belrito.base.model.Order;
import java.util.List;

/** The customer's orders: each row's name opens the order, its button orders its lines again. */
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
        LinearLayout row = new LinearLayout(parent.getContext());
        row.addView(new TextView(parent.getContext()), new LinearLayout.LayoutParams(0, -2, 1));
        Button reorder = new Button(parent.getContext());
        reorder.setId(R.id.reorderButton);
        reorder.setText(R.string.order_button_title_reorder);
        row.addView(reorder);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Order order = (Order) orders.get(position);
        TextView name = (TextView) ((LinearLayout) holder.itemView).getChildAt(0);
        name.setText(order.name);
        name.setOnClickListener(new OrderReorderListener(this, order, 1));
        holder.itemView.findViewById(R.id.reorderButton).setOnClickListener(new OrderReorderListener(this, order, 0));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /** Opens the order's page. */
    public void openOrder(Order order) {
        context.startActivity(new Intent(context, CommonOrderDetailActivity.class).putExtra("orderId", order.getId()));
    }
}
