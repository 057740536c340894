/*
 * Handles two order row actions chosen by mode: mode 0 prepares a reorder, and any other mode asks
 * the adapter to open the order. For a reorder it gathers product ids and per-variant quantities
 * from the order's line items, then shows the adapter's progress bar. It loads all products in one
 * ProductService.getProducts call, and a ResultCallback in mode 3 receives the quantities map and
 * the order.
 */
package app.tasks2;

import android.view.View;

import graphql.NodeId;

import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.model.Order;
import com.belrito.base.model.OrderLineItem;
import com.belrito.base.service.ProductService;
import com.belrito.base.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class OrderReorderListener implements View.OnClickListener {
    public final int mode;
    public final OrderShopifyAdapter adapter;
    public final Order order;

    public OrderReorderListener(OrderShopifyAdapter orderShopifyAdapter, Order order, int mode) {
        this.mode = mode;
        this.adapter = orderShopifyAdapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // Collect the ordered products and quantities per variant, then load the products
                OrderShopifyAdapter orderShopifyAdapter = this.adapter;
                Order currentOrder = this.order;
                List orderLineItems = currentOrder.getOrderLineItems();
                ArrayList productIds = new ArrayList<>();
                HashMap quantities = new HashMap<>();
                for (OrderLineItem orderLineItem : (List<OrderLineItem>) orderLineItems) {
                    // Line items that lack a product id or a variant id are skipped entirely, so
                    // neither collection gets an entry for them.
                    if (orderLineItem.getProductId() == null || orderLineItem.getVariantId() == null) continue;
                    productIds.add(new NodeId(AppUtils.encodeVariantId(orderLineItem.getProductId())));
                    // Keyed by encoded variant id, so two line items with the same variant keep
                    // only the later quantity, while the product id list may hold duplicates.
                    quantities.put(AppUtils.encodeVariantId(orderLineItem.getVariantId()), orderLineItem.getQuantity());
                }
                orderShopifyAdapter.progressBar.setVisibility(0);
                ProductService.getProducts(new ResultCallback(orderShopifyAdapter, quantities, currentOrder, 3), productIds);
                break;
            }
            default: {
                this.adapter.openOrder(this.order);
            }
        }
    }
}
