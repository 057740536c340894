package app.tasks2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.view.BelritoTextView;

/**
 * View holder for a single product row: quantity, title, price, subtitle, and an image inside a
 * frame.
 */
public final class ProductRowHolder extends RecyclerView.ViewHolder {
    public BelritoTextView quantityText;
    public BelritoTextView titleText;
    public BelritoTextView priceText;
    public BelritoTextView subtitleText;
    public FrameLayout frame;
    public ImageView image;

    public ProductRowHolder(View view) {
        super(view);
    }
}
