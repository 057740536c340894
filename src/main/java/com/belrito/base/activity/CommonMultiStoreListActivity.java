package com.belrito.base.activity;

import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

/** The list of the stores of a multi-store app. */
public class CommonMultiStoreListActivity extends BelritoBaseActivity {
    public StoreListAdapter storeListAdapter = new StoreListAdapter();
    /** The store picked in the list. */
    public io.swagger.client.model.MultiStoreDto selectedStore;

    /** The stores to pick from. */
    public static class StoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List storeList = new ArrayList();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new android.widget.TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((android.widget.TextView) holder.itemView).setText(String.valueOf(storeList.get(position)));
        }

        @Override
        public int getItemCount() {
            return storeList.size();
        }
    }
}
