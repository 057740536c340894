package app.tasks2;

import android.content.Context;

/** A product's "open it?" dialog: the screen it was shown on and the product. */
public class ProductAlertHandler {
    public final Context context;
    public final String productId;

    /**
     * Both fields are final: a handler keeps the screen and product it was made for.
     */
    public ProductAlertHandler(Context context, String productId) {
        this.context = context;
        this.productId = productId;
    }
}
