package listeners;

import java.util.List;

/** Takes a collection's title and products (both null when loading failed). */
public interface CategoryProductsCallback {
    /**
     * products is untyped (List<?>), so receivers cast the elements themselves.
     */
    void onResult(String title, List<?> products);
}
