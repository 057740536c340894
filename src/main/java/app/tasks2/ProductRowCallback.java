package app.tasks2;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.cart.CartLineItem;
import com.belrito.base.activity.BasketCallback;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.adapter.CommonBasketAdapter;
import com.belrito.base.service.BasketService;

import com.belrito.base.util.AppUtils;
import com.belrito.base.util.StatusCallback;

/**
 * The answer of a product fetch started from a product row (kind 1): the loading dialog closes and
 * a product that was found opens in the product detail screen. Kind 0 takes the quantity typed for
 * a basket line.
 */
public final class ProductRowCallback implements StatusCallback {
    /**
     * The kind fixes what target and extra are: for 0 a CommonBasketAdapter and a CartLineItem,
     * for 1 a ProductItemHolder and a Dialog. Any other pairing fails the casts below.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public ProductRowCallback(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /** Kind 0: the basket line (extra) of the basket adapter (target) is changed to the quantity typed. */
    public void applyQuantity(int quantity) {
        CommonBasketActivity activity = (CommonBasketActivity) ((CommonBasketAdapter) target).context;
        // The progress layout is shown before the update request is sent.
        activity.progressLayout.setVisibility(View.VISIBLE);
        BasketService.updateQuantity(new BasketCallback(activity, 2), ((CartLineItem) extra).getId().value, quantity);
    }

    @Override
    public void notifyResult(boolean success) {
        // The dialog closes whether or not the fetch succeeded.
        ProductItemHolder holder = (ProductItemHolder) target;
        ((Dialog) extra).dismiss();
        if (success) {
            Intent intent = new Intent(holder.context, AppUtils.getActivityClass("productDetail", true));
            intent.putExtra("productId", holder.productId);
            // The detail screen gets a one-item list at position 0, so only this product can be
            // reached there.
            intent.putExtra("productIdList", new String[] {holder.productId});
            intent.putExtra("position", 0);
            holder.context.startActivity(intent);
        }
    }
}
