/*
 * Shows a product's reviews as text rows. The list starts empty and is final, so content goes in
 * by changing the list itself and then notifying the adapter.
 */
package com.belrito.base.adapter;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import io.swagger.client.model.ProductReview;
import java.util.ArrayList;

/** A product's reviews. */
public class ReviewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList reviews = new ArrayList();
    /** The screen the list is shown in (its alerts show there). */
    public final android.content.Context context;

    public ReviewListAdapter(android.content.Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = reviews.get(position);
        // A ProductReview row reads as rating, "/5", title, then the comment and the author on
        // their own lines, for example "4/5 Good" above the comment. Any other item is shown
        // through String.valueOf.
        if (item instanceof ProductReview) {
            ProductReview review = (ProductReview) item;
            ((TextView) holder.itemView).setText(review.rating + "/5 " + review.title + "\n" + review.comment + "\n" + review.author);
        } else {
            ((TextView) holder.itemView).setText(String.valueOf(item));
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's size as it is at each call.
        return reviews.size();
    }
}
