/*
 * Builds one row per Order from the order_group_item layout. onCreateViewHolder finds the row's
 * views once and stores them in an OrderGroupHolder; onBindViewHolder fills them and gives each
 * row its own OrderLineItemAdapter for the order's lines. Clicks go to OrderReorderListener (kind
 * 1 on the container, kind 0 on the reorder button) and to ClickHandler (kind 2 on the track
 * button). openOrder starts the order detail screen.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.listener.ClickHandler;
import app.tasks2.OrderGroupHolder;
import app.tasks2.OrderLineItemAdapter;
import app.tasks2.OrderReorderListener;
import com.belrito.R;
import com.belrito.base.activity.CommonOrderDetailActivity;
import com.belrito.base.model.Order;
import com.belrito.base.model.Price;
import com.belrito.base.util.AppUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * The customer's orders: each row (its name, status, items and total) opens the order, its button
 * orders its lines again, and a shipped order's tracks the shipment.
 */
public class OrderShopifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List orders;
    public final View progressBar;

    public OrderShopifyAdapter(List orders, Context context, View progressBar) {
        this.context = context;
        // A null list becomes an empty one so that getItemCount never fails; a list that is passed
        // in is kept by reference, not copied.
        this.orders = orders == null ? new java.util.ArrayList() : orders;
        this.progressBar = progressBar;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_group_item, parent, false);
        OrderGroupHolder holder = new OrderGroupHolder(view);
        holder.container = view.findViewById(R.id.orderContainer);
        holder.titleText = view.findViewById(R.id.orderTitleText);
        holder.statusText = view.findViewById(R.id.orderStatusText);
        holder.totalText = view.findViewById(R.id.orderTotalText);
        holder.actionFrame = view.findViewById(R.id.orderActionFrame);
        holder.itemsList = view.findViewById(R.id.orderItemsList);
        // The nested list's layout manager is set once per created holder, because binding only
        // swaps in a new adapter.
        holder.itemsList.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OrderGroupHolder holder = (OrderGroupHolder) viewHolder;
        Order order = (Order) orders.get(position);
        holder.titleText.setText(order.name);
        holder.statusText.setText(order.fulfillmentStatus);
        Price total = order.getTotalPrice();
        // With no total price the text is blank; otherwise the amount and currency code go through
        // AppUtils.formatPrice.
        holder.totalText.setText(total == null ? "" : AppUtils.formatPrice(total.getAmount(), total.getCurrencyCode()));
        // The line items are copied into a new list for the nested adapter, and the context must
        // be a FragmentActivity or this cast throws.
        holder.itemsList.setAdapter(new OrderLineItemAdapter(this, new ArrayList(order.getOrderLineItems()), (FragmentActivity) context));
        holder.container.setOnClickListener(new OrderReorderListener(this, order, 1));
        holder.actionFrame.findViewById(R.id.reorderButton).setOnClickListener(new OrderReorderListener(this, order, 0));
        View track = holder.itemView.findViewById(R.id.trackButton);
        // The track button shows only when the order has a tracking URL; its listener is set
        // either way, with the order's fulfillments.
        track.setVisibility(order.getTrackingUrl() == null ? View.GONE : View.VISIBLE);
        track.setOnClickListener(new ClickHandler(this, order.getFulfillments(), order, 2));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /** Opens the order's page. */
    public void openOrder(Order order) {
        // The detail screen gets the order through the "orderId" extra.
        context.startActivity(new Intent(context, CommonOrderDetailActivity.class).putExtra("orderId", order.getId()));
    }
}
