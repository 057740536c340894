/*
 * Stand-in for the Matomo tracker's ecommerce order (not served), under the name the app's order
 * analytics use: an order's id, its amounts in cents and its item rows, built into one event.
 */
package ecommerce;

import com.belrito.base.activity.ActivityValueHolder;
import com.belrito.base.util.StringUtils;

import format.ValueFormatter;

import java.util.Map;

import org.json.JSONArray;

import tracker.TrackParam;

public class TransactionEvent {
    public final TrackerContext context;
    public final String orderId;
    public final int grandTotal;
    public int subtotal;
    public int tax;
    public int shipping;
    public ActivityValueHolder items;

    public TransactionEvent(TrackerContext context, String orderId, int grandTotal) {
        this.context = context;
        this.orderId = orderId;
        this.grandTotal = grandTotal;
    }

    /**
     * No discount is ever sent, though a Matomo order can carry one.
     */
    public StringUtils build() {
        StringUtils event = new StringUtils();
        event.values.putAll(context.base.values);
        event.set(TrackParam.GOAL_ID, "0");
        event.set(TrackParam.ORDER_ID, orderId);
        event.set(TrackParam.REVENUE, ValueFormatter.toText(grandTotal));
        event.set(TrackParam.SUBTOTAL, ValueFormatter.toText(subtotal));
        event.set(TrackParam.TAX, ValueFormatter.toText(tax));
        event.set(TrackParam.SHIPPING, ValueFormatter.toText(shipping));
        if (items != null) {
            event.set(TrackParam.ITEMS, new JSONArray(((Map<?, ?>) items.value).values()).toString());
        }
        return event;
    }
}
