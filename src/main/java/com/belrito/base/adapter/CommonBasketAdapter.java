package com.belrito.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.ClickActionListener;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.List;

import app.cart.CartLineItem;
import app.tasks2.BasketAmountListener;
import app.tasks2.BasketItemListener;
import app.tasks2.BasketQuantityListener;
import graphql.ResponseNode;
import storefront.ProductVariant;

/**
 * The basket's lines: the product and variant titles, the quantity with its plus and minus buttons,
 * the line's remove button and the line's error, if any.
 */
public class CommonBasketAdapter extends RecyclerView.Adapter<CommonBasketAdapter.BasketHolder> {
    public final Context context;
    public final List lines;
    /** The errors of the last change, by line id. */
    public HashMap<String, Object> errors = new HashMap<>();
    public boolean errorState;
    /** The screen's loading view: no change is sent while it shows. */
    public View loadingView;
    /** The view shown when the basket is empty. */
    public View emptyView;
    public HashMap itemCache = new HashMap();
    /** The lines' ids by position. */
    public final List<String> itemIds = new AbstractList<String>() {
        @Override
        public String get(int position) {
            return ((CartLineItem) lines.get(position)).getId().value;
        }

        @Override
        public int size() {
            return lines.size();
        }
    };
    /** Whether the rows show their edit controls; a removal switches it off. */
    public boolean editMode;

    public CommonBasketAdapter(Context context, List lines) {
        this.context = context;
        this.lines = lines;
    }

    /**
     * Errors are replaced, not merged. An empty map clears the error state; the map must not be
     * null.
     */
    public void applyErrors(HashMap<String, Object> errors) {
        this.errors = errors;
        errorState = !errors.isEmpty();
        notifyDataSetChanged();
    }

    @Override
    public BasketHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BasketHolder(LayoutInflater.from(context).inflate(R.layout.item_basket, parent, false));
    }

    @Override
    public void onBindViewHolder(BasketHolder holder, int position) {
        CartLineItem line = (CartLineItem) lines.get(position);
        ProductVariant variant = (ProductVariant) line.getVariant();
        // The row shows the product title, then the variant's, e.g. "Shirt - Blue / M".
        holder.titleText.setText(((ResponseNode) variant.getProduct()).getField("title") + " - " + variant.getTitle());
        holder.quantityText.setText(String.valueOf(line.getField("quantity")));
        // Errors are keyed by the line id's value.
        Object error = errors.get(line.getId().value);
        // With no error the text is cleared, since a reused holder may still show an older line's
        // error.
        holder.errorText.setText(error == null ? "" : error.toString());
        // Listeners are set on every bind, so a reused holder acts on its current line.
        holder.plusButton.setOnClickListener(new BasketQuantityListener(this, holder, line, 0));
        holder.minusButton.setOnClickListener(new BasketQuantityListener(this, holder, line, 1));
        holder.quantityText.setOnClickListener(new BasketAmountListener(this, line, 0));
        holder.titleText.setOnClickListener(new BasketAmountListener(this, line, 1));
        // Removal gets the position at bind time.
        holder.removeButton.setOnClickListener(new BasketItemListener(this, position, 0));
        // A tap on the line reads it again from the cart (its quantity and variant as they are now).
        holder.itemView.setOnClickListener(new ClickActionListener(1, context, line));
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    public static class BasketHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView quantityText;
        public final TextView errorText;
        public final Button plusButton;
        public final Button minusButton;
        public final Button removeButton;

        public BasketHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.titleText);
            quantityText = view.findViewById(R.id.quantityText);
            errorText = view.findViewById(R.id.errorText);
            plusButton = view.findViewById(R.id.plusButton);
            minusButton = view.findViewById(R.id.minusButton);
            removeButton = view.findViewById(R.id.removeButton);
        }
    }

    /** The basket's suggested products row. */
    public static class FeaturedProductHolder extends RecyclerView.ViewHolder {
        public FeaturedProductHolder(View view) {
            super(view);
        }
    }

    /** The basket's row of an integration's suggested products. */
    public static class IntegrationProductHolder extends RecyclerView.ViewHolder {
        public IntegrationProductHolder(View view) {
            super(view);
        }
    }

    /** Shows the suggested products in the row's view (their names). */
    public void bindProducts(List items, View row) {
        // Only a TextView row shows the names; any other view is left as it is.
        if (row instanceof android.widget.TextView) {
            StringBuilder names = new StringBuilder();
            for (Object item : items) {
                // The comma goes only between names, e.g. "A, B, C".
                names.append(names.length() == 0 ? "" : ", ").append(((com.belrito.base.model.Product) item).getName());
            }
            ((android.widget.TextView) row).setText(names);
        }
    }

    /** Whether the basket's suggested products are being loaded. */
    public boolean suggestionsLoading;

    /** Shows the basket's suggested products in their row. */
    public void bindFeaturedProducts(List items, View row) {
        // The loading flag clears before the products are shown.
        suggestionsLoading = false;
        bindProducts(items, row);
    }
}
