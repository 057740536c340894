/*
 * Holds the views of one order group row in a RecyclerView. The constructor only passes the row
 * view to ViewHolder, so all ten fields start null and must be assigned by the code that binds the
 * row.
 */
package app.tasks2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.view.BelritoTextView;

public final class OrderGroupHolder extends RecyclerView.ViewHolder {
    public BelritoTextView statusText;
    public BelritoTextView quantityText;
    public LinearLayout container;
    public RecyclerView itemsList;
    public BelritoTextView totalText;
    public BelritoTextView titleText;
    public BelritoTextView priceText;
    public BelritoTextView subtitleText;
    public FrameLayout actionFrame;
    public RelativeLayout footerLayout;

    public OrderGroupHolder(View view) {
        super(view);
    }
}
