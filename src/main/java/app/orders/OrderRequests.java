package app.orders;

import com.belrito.base.service.BasketService;
import com.belrito.base.service.CallbackWrapper;
import java.util.List;

/** The customer's orders, read again from the store. */
public final class OrderRequests {
    private OrderRequests() {
    }

    /**
     * The orders arrive through callback, not as a return value.
     */
    public static void fetchOrders(CallbackWrapper callback, List<?> cached) {
        BasketService.fetchOrders(callback);
    }
}
