/*
 * Handles the answer to putting an order's products back into the basket. It hides the order
 * list's progress bar in every case, then opens the basket screen when the call succeeded, or
 * shows a generic error alert when it failed.
 */
package app.tasks2;

import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.model.Order;
import com.belrito.base.service.CallbackWrapper;
import com.belrito.base.util.AlertDialogHelper;
import android.content.Intent;
import com.belrito.base.activity.CommonBasketActivity;
import app.listener.StringIds;

/** After an order's products went into the basket again (kind 1): the list's spinner goes, then the basket opens, or the error shows. */
public final class OrderTask implements CallbackWrapper {
    public final int kind;
    public final OrderShopifyAdapter adapter;
    public final Order order;

    public OrderTask(int kind, OrderShopifyAdapter adapter, Order order) {
        this.kind = kind;
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onResult(Object[] results, boolean success) {
        // The bar is hidden before the branch so the spinner stops on both outcomes; because this
        // changes views, onResult has to be called on the main thread.
        adapter.progressBar.setVisibility(android.view.View.GONE);
        if (success) {
            adapter.context.startActivity(new Intent(adapter.context, CommonBasketActivity.class));
        } else {
            new AlertDialogHelper(adapter.context).showAlert(adapter.context.getString(StringIds.ann_error_has_occured), null);
        }
    }
}
