/*
 * Holds the views of one product row and opens that product's detail screen when the row is
 * tapped. context and productId must be set by the binding code; a null productId makes the tap do
 * nothing. If the product is in the local Realm store, the detail screen opens at once. Otherwise
 * a progress dialog is shown and ProductService fetches the product, with a ProductRowCallback in
 * mode 1 receiving this holder and the dialog.
 */
package app.tasks2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import data.ProductQueries;
import graphql.NodeId;

import com.belrito.base.model.Product;
import com.belrito.base.service.ProductService;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.BelritoTextView;

public final class ProductItemHolder
extends RecyclerView.ViewHolder
implements View.OnClickListener {
    public BelritoTextView quantityText;
    public BelritoTextView titleText;
    public BelritoTextView priceText;
    public FrameLayout frame;
    public ImageView image;
    public BelritoTextView statusText;
    public Context context;
    public String productId;

    @Override
    public final void onClick(View view) {
        if (this.productId != null) {
            Product product = ProductQueries.findProduct(io.realm.Realm.getDefaultInstance(), this.productId);
            if (product != null) {
                Intent intent = new Intent(this.context, AppUtils.getActivityClass("productDetail", true));
                intent.putExtra("productId", this.productId);
                // A one-item list at position 0, so the detail screen shows only this product.
                intent.putExtra("productIdList", new String[]{this.productId});
                intent.putExtra("position", 0);
                this.context.startActivity(intent);
                return;
            }
            // Product is not stored locally yet, load it while showing a progress dialog
            Dialog dialog = AppUtils.createProgressDialog(this.context);
            dialog.show();
            ProductService.getProduct(new NodeId(this.productId), new ProductRowCallback(1, this, dialog));
        }
    }

    public ProductItemHolder(View view) {
        super(view);
    }
}
