/*
 * Handles the plus and minus taps on a basket row's quantity, chosen by mode: mode 0 adds one, and
 * any other mode removes one but never goes below 1. When the count changes, the label is updated
 * at once, the activity's progress layout is shown and BasketService.updateQuantity sends the new
 * value, with a BasketCallback in mode 2 receiving the result. Both directions then send three
 * analytics events for a quantity of 1 and clear the adapter's item cache. Taps are ignored while
 * the adapter's loading view is visible.
 */
package app.tasks2;

import android.view.View;

import tracking.AnalyticsManager;
import app.cart.CartLineItem;
import app.cart.LineItemVariant;

import com.belrito.base.activity.BasketCallback;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.adapter.CommonBasketAdapter;
import com.belrito.base.service.BasketService;

import java.util.HashMap;

public final class BasketQuantityListener implements View.OnClickListener {
    /**
     * 0 means increment; any other value means decrement.
     */
    public final int mode;
    public final CommonBasketAdapter adapter;
    public final CommonBasketAdapter.BasketHolder holder;
    public final CartLineItem product;

    public BasketQuantityListener(CommonBasketAdapter commonBasketAdapter, CommonBasketAdapter.BasketHolder basketHolder, CartLineItem cartLineItem, int mode) {
        this.mode = mode;
        this.adapter = commonBasketAdapter;
        this.holder = basketHolder;
        this.product = cartLineItem;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0: {
                View view2 = this.adapter.loadingView;
                if (view2 != null && view2.getVisibility() == 0) {
                    return;
                }
                // The count is read back from the label, not from the line item, so it builds on
                // earlier taps; for example, a label of "3" gives 4. The label must hold a plain
                // integer for parseInt to succeed.
                int quantity = Integer.parseInt(this.holder.quantityText.getText().toString()) + 1;
                // The text is set before the request, so the row shows the new count straight
                // away.
                this.holder.quantityText.setText(String.valueOf(quantity));
                // The basket update is keyed by the line item's own id, while the analytics calls
                // below use the product and variant ids.
                String string = this.product.getId().value;
                CommonBasketActivity commonBasketActivity = (CommonBasketActivity) this.adapter.context;
                commonBasketActivity.progressLayout.setVisibility(0);
                BasketService.updateQuantity(new BasketCallback(commonBasketActivity, 2), string, quantity);

                // Analytics always reports a quantity of 1 per tap. A missing price is sent as an
                // empty string, and so is its currency code.
                AnalyticsManager.getInstance().trackRelevantBoxAddToCart(((LineItemVariant) product.getVariant()).getProduct().getId().value,
                        ((LineItemVariant) product.getVariant()).getId().value,
                        product.getCost().getCompareAtAmount() != null ? product.getCost().getCompareAtAmount().getValue() : "",
                        product.getCost().getAmount() != null ? product.getCost().getAmount().getValue() : "",
                        product.getCost().getAmount() != null ? product.getCost().getAmount().getCurrencyCode().toString() : "", 1, "basket");

                // The same seven arguments, including the fixed source label "basket", go to a
                // second tracker and then a third.
                AnalyticsManager.getInstance().trackAdjustAddToCart(((LineItemVariant) product.getVariant()).getProduct().getId().value,
                        ((LineItemVariant) product.getVariant()).getId().value,
                        product.getCost().getCompareAtAmount() != null ? product.getCost().getCompareAtAmount().getValue() : "",
                        product.getCost().getAmount() != null ? product.getCost().getAmount().getValue() : "",
                        product.getCost().getAmount() != null ? product.getCost().getAmount().getCurrencyCode().toString() : "", 1, "basket");

                AnalyticsManager.getInstance().trackBranchAddToCart(((LineItemVariant) product.getVariant()).getProduct().getId().value,
                        ((LineItemVariant) product.getVariant()).getId().value,
                        product.getCost().getCompareAtAmount() != null ? product.getCost().getCompareAtAmount().getValue() : "",
                        product.getCost().getAmount() != null ? product.getCost().getAmount().getValue() : "",
                        product.getCost().getAmount() != null ? product.getCost().getAmount().getCurrencyCode().toString() : "", 1, "basket");

                HashMap cache = this.adapter.itemCache;
                // The cache is cleared after every increment; a null cache is skipped.
                if (cache == null) break;
                cache.clear();
                break;
            }
            default: {
                View view3 = this.adapter.loadingView;
                if (view3 != null && view3.getVisibility() == 0) {
                    return;
                }
                // For example, a label of "1" fails the > 1 check, so no request is sent and the
                // label stays at 1.
                int quantity = Integer.parseInt(this.holder.quantityText.getText().toString());
                if (quantity > 1) {
                    int decreased = quantity - 1;
                    this.holder.quantityText.setText(String.valueOf(decreased));
                    String string = this.product.getId().value;
                    CommonBasketActivity commonBasketActivity = (CommonBasketActivity) this.adapter.context;
                    commonBasketActivity.progressLayout.setVisibility(0);
                    BasketService.updateQuantity(new BasketCallback(commonBasketActivity, 2), string, decreased);
                }

                // These remove events are sent with a count of 1 even when the label stayed at 1
                // and no update was sent.
                AnalyticsManager.getInstance().trackRelevantBoxRemoveFromCart(1, ((LineItemVariant) product.getVariant()).getProduct().getId().value,
                        ((LineItemVariant) product.getVariant()).getId().value);
                AnalyticsManager.getInstance().trackAdjustRemoveFromCart(1, ((LineItemVariant) product.getVariant()).getProduct().getId().value,
                        ((LineItemVariant) product.getVariant()).getId().value);
                AnalyticsManager.getInstance().trackBranchRemoveFromCart(1, ((LineItemVariant) product.getVariant()).getProduct().getId().value,
                        ((LineItemVariant) product.getVariant()).getId().value);

                HashMap cache = this.adapter.itemCache;
                // As with increment, the cache is cleared on every decrement tap that passed the
                // loading check.
                if (cache == null) break;
                cache.clear();
                break;
            }
        }
    }
}
