package app.listener;

import com.belrito.base.CommonVariant;
import com.belrito.base.model.Product;
import com.belrito.base.model.ProductMedia;
import com.belrito.base.model.ProductVariant;
import com.belrito.base.model.VariantOption;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/** A product's variant types: the values each takes, and the adapters that list them. */
public class WorkerCallback {
    public final Product product;
    public final List<CommonVariant.ItemVariantInfoAdapter> variantAdapters = new ArrayList<>();

    public WorkerCallback(Product product) {
        this.product = product;
    }

    /** The values the product's variants take for the variant type (its key), each once, in order. */
    public List<String> getVariantValues(ProductMedia variantType) {
        // LinkedHashSet drops repeats but keeps first-seen order. For example, variants with sizes
        // S, M, S give [S, M].
        LinkedHashSet<String> values = new LinkedHashSet<>();
        for (ProductVariant variant : product.getVariants()) {
            for (VariantOption option : variant.getSelectedOptions()) {
                // Options with a null name are skipped rather than throwing. A null value is kept,
                // once.
                if (option.getName() != null && option.getName().equals(variantType.getKey())) {
                    values.add(option.getValue());
                }
            }
        }
        return new ArrayList<>(values);
    }
}
