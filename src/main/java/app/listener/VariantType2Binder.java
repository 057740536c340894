package app.listener;

import android.content.Context;

import com.belrito.base.model.ProductMedia;
import com.belrito.base.model.ProductVariant;
import com.belrito.base.model.VariantOption;

import java.util.List;

/** Binds the variant picker's option values shown as media (style 2); a value's info opens its variant's sheet. */
public class VariantType2Binder {
    public final Context context;
    /** The product's variants. */
    public final List<ProductVariant> variantData;

    public VariantType2Binder(Context context, List<ProductVariant> variantData) {
        this.context = context;
        this.variantData = variantData;
    }

    /** The first variant that has the media's option value (key the option's name), or null. */
    public ProductVariant findVariant(ProductMedia media) {
        // Variants are scanned in list order, so when several share the option value, the first
        // one listed wins.
        for (ProductVariant variant : variantData) {
            for (VariantOption option : variant.selectedOptions) {
                // This calls equals on the option's name and value, so an option with a null name
                // or value throws. A null media key or value never matches.
                if (option.getName().equals(media.getKey()) && option.getValue().equals(media.getValue())) {
                    return variant;
                }
            }
        }
        return null;
    }
}
