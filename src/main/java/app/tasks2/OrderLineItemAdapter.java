/*
 * Binds a list of order line items to RecyclerView rows. onCreateViewHolder inflates the order row
 * layout, stores its child views in a ProductRowHolder and applies fonts once per row.
 * onBindViewHolder then fills the title, price, image, variant name, quantity line and divider for
 * one position. A missing price shows empty text, a missing image URL loads a placeholder
 * drawable, and only the last row hides its divider.
 */
package app.tasks2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.model.FontType;
import com.belrito.base.model.OrderLineItem;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.BelritoTextView;

import com.bumptech.glide.Glide;

import app.listener.DrawableIds;
import app.listener.LayoutIds;
import app.listener.ResourceIds;
import app.listener.StringIds;

import java.util.ArrayList;
import java.util.List;

public final class OrderLineItemAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<OrderLineItem> items;

    /**
     * The activity becomes the context used both to inflate rows and to start Glide loads.
     */
    public OrderLineItemAdapter(OrderShopifyAdapter adapter, ArrayList items, FragmentActivity fragmentActivity) {
        this.items = items;
        this.context = fragmentActivity;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView passes back holders made by onCreateViewHolder, which builds only
        // ProductRowHolder, so this cast holds.
        ProductRowHolder rowHolder = (ProductRowHolder) holder;
        final OrderLineItem orderLineItem = this.items.get(position);
        rowHolder.titleText.setText(orderLineItem.getTitle());
        if (!TextUtils.isEmpty(orderLineItem.getProductId())) {
            orderLineItem.getProductId();
        }
        // The price shows only when the total price, a non-empty amount and a currency code are
        // all present. Any missing piece sets empty text, so a recycled row doesn't keep the
        // previous item's price.
        if (orderLineItem.getTotalPrice() == null || TextUtils.isEmpty(orderLineItem.getTotalPrice().getAmount()) || orderLineItem.getTotalPrice().getCurrencyCode() == null) {
            rowHolder.priceText.setText("");
        } else {
            String formattedPrice = AppUtils.formatPrice(orderLineItem.getTotalPrice().getAmount(), orderLineItem.getTotalPrice().getCurrencyCode());
            rowHolder.priceText.setText(formattedPrice);
        }
        String linkURL = "";

        // Both branches load into the image view, so a recycled row never keeps an older product's
        // picture.
        if (orderLineItem.getImage() != null && !TextUtils.isEmpty(orderLineItem.getImage().url)) {
            linkURL = orderLineItem.getImage().url;
            Glide.with(this.context).load(linkURL).into(rowHolder.image);
        } else {
            Glide.with(this.context).load(DrawableIds.no_product_icon).into(rowHolder.image);
        }
        
        // "Default" and "Default Title" hide the variant name, in any letter case; a null title
        // shows it with an empty string.
        if ("Default".equalsIgnoreCase(orderLineItem.getVariantTitle())
                        || "Default Title".equalsIgnoreCase(orderLineItem.getVariantTitle())) {
            rowHolder.variantNameText.setVisibility(View.GONE);
        } else {
            rowHolder.variantNameText.setVisibility(View.VISIBLE);
            String variantText = "";
            if (!TextUtils.isEmpty(orderLineItem.getVariantTitle())) {
                variantText = orderLineItem.getVariantTitle();
            }
            rowHolder.variantNameText.setText(variantText);
        }
        
        // The label text comes from the common_title_quantity string resource, and the count comes
        // from getQuantity().
        String quantityLine = androidx.collection.a_2.p(BelritoApplication.instance.getResources().getString(StringIds.common_title_quantity), " ", String.valueOf(orderLineItem.getQuantity()));
        rowHolder.quantityText.setText(quantityLine);
        
        // Every other position sets VISIBLE explicitly, because a holder that last showed the
        // final row can be reused for a row in the middle.
        if (position == this.items.size() - 1) {
            rowHolder.divider.setVisibility(FrameLayout.GONE);
        } else {
            rowHolder.divider.setVisibility(FrameLayout.VISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = this.context;
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row's layout params resolve against it.
        View inflate = LayoutInflater.from(context).inflate(LayoutIds.order_recycler_item, viewGroup, false);

        ProductRowHolder rowHolder = new ProductRowHolder(inflate);
        // The root of order_recycler_item must be a LinearLayout, or this cast throws.
        LinearLayout layoutView = (LinearLayout) inflate;
        rowHolder.image = (ImageView) layoutView.findViewById(ResourceIds.product_image);
        rowHolder.variantNameText = (BelritoTextView) inflate.findViewById(ResourceIds.variantNamesTv);
        rowHolder.titleText = (BelritoTextView) layoutView.findViewById(ResourceIds.product_name);
        rowHolder.priceText = (BelritoTextView) layoutView.findViewById(ResourceIds.price);
        rowHolder.quantityText = (BelritoTextView) layoutView.findViewById(ResourceIds.amount);
        rowHolder.divider = (FrameLayout) layoutView.findViewById(ResourceIds.divider);

        // Typefaces are resolved and applied here, once per created holder, not on every bind.
        // Title, price and variant use the medium face, and quantity uses the default face.
        android.graphics.Typeface mediumFontId = AppUtils.getTypeface(FontType.MEDIUM.toString(), null);
        android.graphics.Typeface defaultFontId = AppUtils.getTypeface(FontType.DEFAULT.toString(), null);

        rowHolder.titleText.applyFont(mediumFontId, context);
        rowHolder.priceText.applyFont(mediumFontId, context);
        rowHolder.quantityText.applyFont(defaultFontId, context);
        rowHolder.variantNameText.applyFont(mediumFontId, context);

        return rowHolder;
    }
}
