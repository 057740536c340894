// Stand-in for the checkout sheet kit's configuration (not served): the sheet's colour scheme.
package com.shopify.checkoutsheetkit;

public class Configuration {
    /**
     * This is null until set, while the kit defaults to its automatic scheme.
     */
    private ColorScheme colorScheme;

    public ColorScheme getColorScheme() {
        return colorScheme;
    }

    public void setColorScheme(ColorScheme colorScheme) {
        this.colorScheme = colorScheme;
    }
}
