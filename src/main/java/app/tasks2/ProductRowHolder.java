package app.tasks2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.view.BelritoTextView;

/**
 * View holder for one order line row: variant name, title, quantity, price, the divider below it
 * and the image.
 */
public final class ProductRowHolder extends RecyclerView.ViewHolder {
    public BelritoTextView variantNameText;
    public BelritoTextView titleText;
    public BelritoTextView quantityText;
    public BelritoTextView priceText;
    public FrameLayout divider;
    public ImageView image;

    public ProductRowHolder(View view) {
        super(view);
    }
}
