package cart;

import com.belrito.BelritoApplication;

import java.util.Iterator;

/** The lines of an application's shopper's cart, in cart order. */
public final class CartLines {
    private CartLines() {
    }

    public static Iterator<Object> iterator(BelritoApplication application) {
        // The application argument is not read. The lines come from the shared static list, live
        // rather than copied.
        return BelritoApplication.getCartLines().iterator();
    }
}
