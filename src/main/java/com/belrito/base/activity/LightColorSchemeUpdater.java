/*
 * Sets the checkout sheet configuration to the light color scheme whenever this updater is
 * applied.
 */
package com.belrito.base.activity;

import com.shopify.checkoutsheetkit.ColorScheme;
import com.shopify.checkoutsheetkit.Configuration;
import com.shopify.checkoutsheetkit.ConfigurationUpdater;

public final class LightColorSchemeUpdater implements ConfigurationUpdater {
    @Override
    public final void configure(Configuration configuration) {
        configuration.setColorScheme(new ColorScheme.Light());
    }
}
