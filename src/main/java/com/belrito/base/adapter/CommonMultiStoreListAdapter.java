package com.belrito.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

/** The stores (or languages and currencies) to pick from, each a map of its fields, and the one picked. */
public class CommonMultiStoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<HashMap<String, String>> storeList;
    public Object selection;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(storeList.get(position).get("name"));
    }

    @Override
    public int getItemCount() {
        return storeList == null ? 0 : storeList.size();
    }
}
