package com.belrito.base.adapter;

import com.belrito.base.model.Media;
import com.belrito.base.model.Product;
import com.belrito.base.model.ProductVariant;
import com.belrito.base.model.VariantOption;

import app.tasks2.VariantItemAdapter;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/** The variant picker's state: the product, the options picked and their values, the media shown, its option rows. */
public class VariantAdapter {
    public final Product product;
    public final List<VariantOption> selectedOptions = new ArrayList<>();
    public final List<String> selectedValues = new ArrayList<>();
    public RealmList selectedMedia = new RealmList<>();
    public Media selectedImage;
    /** One list of values a variant type. */
    public final List<VariantItemAdapter> rows = new ArrayList<>();

    public VariantAdapter(Product product) {
        this.product = product;
    }

    /** Whether the variant has every picked option, ignoring the variant type skipped (null: none). */
    public boolean matches(ProductVariant variant, String skippedType) {
        for (VariantOption picked : selectedOptions) {
            // A null skippedType never equals a name, so every picked option is checked.
            if (picked.getName().equals(skippedType)) {
                continue;
            }
            boolean found = false;
            for (VariantOption option : variant.getSelectedOptions()) {
                // A variant option counts only when both its name and its value match the picked
                // one.
                found |= option.getName().equals(picked.getName()) && option.getValue().equals(picked.getValue());
            }
            if (!found) {
                return false;
            }
        }
        // With nothing picked, or only the skipped type, any variant matches.
        return true;
    }

    /** The variant named by a value picked for each variant type, or null. */
    public ProductVariant getSelectedVariant() {
        if (selectedOptions.size() < product.getMedia().size()) {
            return null;
        }
        // Variants are tried in order, and the first that matches wins.
        for (ProductVariant variant : product.getVariants()) {
            if (matches(variant, null)) {
                return variant;
            }
        }
        return null;
    }
}
