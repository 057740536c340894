/*
 * Shows each notification as one TextView, with its title and message on two lines. The rows read
 * the list the adapter holds, and callers set that list and context through the public fields.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The notification list's rows (each a notification's title and message); fullRefresh redraws the whole list when a page is added. */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List notifications;
    public boolean fullRefresh;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each item must be a Map; a missing "title" or "message" shows as "null".
        java.util.Map<?, ?> notification = (java.util.Map<?, ?>) notifications.get(position);
        ((TextView) holder.itemView).setText(notification.get("title") + "\n" + notification.get("message"));
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return notifications == null ? 0 : notifications.size();
    }
}
