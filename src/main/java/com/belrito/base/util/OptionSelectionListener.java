package com.belrito.base.util;

import com.belrito.base.model.ProductOption;
import com.belrito.base.model.ProductOptionValue;

/** Told which value of a product option the shopper chose. */
public interface OptionSelectionListener {
    /**
     * The chosen value comes first, then the option it belongs to.
     */
    void onOptionSelected(ProductOptionValue value, ProductOption option);
}
