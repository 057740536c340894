/*
 * Shows each recommended product as a TextView holding the product's name. The list passed in is
 * kept by reference, so changes to it show after the adapter is notified.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.belrito.base.model.Product;
import java.util.ArrayList;

/**
 * The recommended products strip of a product page; hasUncachedProducts is set when a product
 * shown is not in the local data.
 */
public class RecommendedProductsAdapter extends RecyclerView.Adapter<RecommendedProductsAdapter.RecommendedProductHolder> {
    public final Context context;
    public final ArrayList<Product> products;
    public boolean hasUncachedProducts;

    public RecommendedProductsAdapter(Context context, ArrayList<?> products) {
        this.context = context;
        // This cast is unchecked: a non-Product element is only caught, as a ClassCastException,
        // when its row is bound.
        this.products = (ArrayList<Product>) products;
    }

    @Override
    public RecommendedProductHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        return new RecommendedProductHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecommendedProductHolder holder, int position) {
        ((TextView) holder.itemView).setText(products.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public class RecommendedProductHolder extends RecyclerView.ViewHolder {
        /**
         * The holder is an inner class, so each holder is tied to the adapter that made it and
         * exposes that adapter through this field.
         */
        public final RecommendedProductsAdapter adapter = RecommendedProductsAdapter.this;

        public RecommendedProductHolder(TextView view) {
            super(view);
        }
    }
}
