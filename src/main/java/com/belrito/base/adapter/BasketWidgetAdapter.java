/*
 * Shows each given product as a plain TextView row holding its name. It keeps on each holder the
 * product that holder was last bound to. The list is held as given, so it is not copied, and
 * changes to it show only after a notify call.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.belrito.base.model.Product;
import java.util.List;

/** The basket's product suggestions strip. */
public class BasketWidgetAdapter extends RecyclerView.Adapter<BasketWidgetAdapter.BasketWidgetHolder> {
    public final Context context;
    public final List<Product> products;

    public BasketWidgetAdapter(Context context, List<Product> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public BasketWidgetHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        return new BasketWidgetHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(BasketWidgetHolder holder, int position) {
        // A recycled holder gets the new position's product here, so holder.product always matches
        // the name shown.
        holder.product = products.get(position);
        ((TextView) holder.itemView).setText(holder.product.getName());
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static class BasketWidgetHolder extends RecyclerView.ViewHolder {
        public Product product;

        public BasketWidgetHolder(TextView view) {
            super(view);
        }
    }
}
