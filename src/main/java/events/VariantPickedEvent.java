package events;

import com.belrito.base.model.ProductVariant;

/** Posted when the options picked on the product page name a variant (null when none matches). */
public final class VariantPickedEvent {
    /**
     * Null means the picked options match no variant, not an error.
     */
    public final ProductVariant variant;

    public VariantPickedEvent(ProductVariant variant) {
        this.variant = variant;
    }
}
