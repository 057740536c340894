/*
 * Shows a chat channel's items as plain text rows, one TextView built per holder. Binding reads
 * each item's type and flags to pick the row's text, its side and its opacity. Each row's long
 * press is handed to TaskRunnable with the holder and the pressed view, and is always reported as
 * consumed.
 */
package com.belrito.base.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tasks.TaskRunnable;

import com.belrito.base.model.Chat;
import com.belrito.base.model.ChatChannel;
import com.belrito.base.model.ChatMessage;

import java.util.List;

/**
 * The messages of a chat channel with the store (the customer's on the right, a failed send
 * faded); a long press copies a message.
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ViewHolder> {
    public final Context context;
    public final ChatChannel channel;
    public final List items;

    public ChatListAdapter(Context context, ChatChannel channel, List items) {
        this.context = context;
        this.channel = channel;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // The row is built in code with no layout, and its padding is in raw pixels, not scaled to
        // the screen's density.
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        row.setPadding(24, 12, 24, 12);
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // items is a raw list that can mix Chat, ChatMessage and other objects, and each one is
        // shown through String.valueOf, so a null item reads "null".
        Object item = items.get(position);
        TextView row = (TextView) holder.itemView;
        row.setText(String.valueOf(item));
        // A Chat always counts as the customer's and a ChatMessage only when its fromCustomer flag
        // is set; any other item goes to the left.
        boolean fromCustomer = item instanceof Chat || (item instanceof ChatMessage && ((ChatMessage) item).fromCustomer);
        row.setGravity(fromCustomer ? Gravity.END : Gravity.START);
        // Gravity and alpha are set on every bind because rows are recycled; without the reset to
        // 1, a faded row would stay faded for the next item. Only a Chat with failed set is faded.
        row.setAlpha(item instanceof Chat && ((Chat) item).failed ? 0.5f : 1f);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(TextView view) {
            super(view);
            view.setOnLongClickListener(v -> {
                new TaskRunnable(12, this, v).run();
                return true;
            });
        }

        /**
         * Copies the row's shown text, not the item, to the clipboard under the label "message",
         * and returns true.
         */
        public boolean onLongClick(View view) {
            ClipboardManager clipboard = (ClipboardManager) itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("message", ((TextView) itemView).getText()));
            return true;
        }
    }
}
