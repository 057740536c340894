package app.tasks2;

import com.belrito.base.fragment.TolstoyFragment;
import com.belrito.base.service.ResultCallback;

/**
 * A screen's state handed to a service call (kind picks it): the fragment, and the Places client
 * of the shipping form's address search, or (kind 6) the product id whose fetch the Tolstoy page
 * waits for: the product opens once it is fetched and saved.
 */
public final class ShippingState implements ResultCallback {
    public final int kind;
    public final Object fragment;
    public final Object placesClient;

    public ShippingState(int kind, Object fragment, Object placesClient) {
        this.kind = kind;
        this.fragment = fragment;
        this.placesClient = placesClient;
    }

    @Override
    public void onResult(Object[] results, boolean success) {
        // Only kind 6 acts, and only on success; for kind 6 the third field holds the product id
        // String, so the cast fails for any other value.
        if (kind == 6 && success) {
            ((TolstoyFragment) fragment).openProduct((String) placesClient);
        }
    }
}
