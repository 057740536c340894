package com.belrito.base.util;

import com.belrito.base.model.ProductOption;

/** Shows a product option's values as a grid; a value chosen goes to the listener. */
public class OptionGridRenderer {
    public final ProductOption option;
    public final OptionSelectionListener listener;

    /**
     * Both fields are final, so the option and listener stay fixed for this renderer.
     */
    public OptionGridRenderer(ProductOption option, OptionSelectionListener listener) {
        this.option = option;
        this.listener = listener;
    }
}
