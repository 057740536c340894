/*
 * Binds each element of items, cast to Product, to a plain TextView showing its name. Each holder
 * wires its click once, at creation, to an OnClickDispatcher given the holder and kind 8. Its long
 * press opens a quick-add sheet for whichever product the holder currently shows, so both
 * listeners keep working as holders are rebound.
 */
package com.belrito.theme3.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.activity.OnClickDispatcher;
import com.belrito.base.fragment.QuickAddToCartBottomSheetFragment;
import com.belrito.base.model.Product;

import java.util.List;

/**
 * The theme's product grid: one row a product, shown by its name, whose tap opens it and whose long
 * press adds it to the basket from its quick-add sheet; listName names the list in analytics.
 */
public class Theme3ItemListAdapter extends RecyclerView.Adapter<Theme3ItemListAdapter.ItemListHolder> {
    public final Context context;
    public final Activity activity;
    public List items;
    public String listName;

    public Theme3ItemListAdapter(Context context, List items, String listName) {
        this.context = context;
        // The context must be an Activity, and a FragmentActivity for the long press, or the casts
        // throw.
        this.activity = (Activity) context;
        this.items = items;
        this.listName = listName;
    }

    @Override
    public ItemListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemListHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ItemListHolder holder, int position) {
        holder.product = (Product) items.get(position);
        ((TextView) holder.itemView).setText(holder.product.getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemListHolder extends RecyclerView.ViewHolder {
        public final Theme3ItemListAdapter adapter = Theme3ItemListAdapter.this;
        /**
         * Captures the list at holder creation; if the adapter's items field is later replaced,
         * existing holders keep the old list.
         */
        public final List items = Theme3ItemListAdapter.this.items;
        public Product product;

        public ItemListHolder(TextView view) {
            super(view);
            view.setOnClickListener(new OnClickDispatcher(this, 8));
            view.setOnLongClickListener(v -> {
                new QuickAddToCartBottomSheetFragment(product).show(((FragmentActivity) activity).getSupportFragmentManager(), "quickAdd");
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
        }
    }
}
